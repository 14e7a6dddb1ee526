/*
 * Gives each medal colour its lowercase string name.
 */
package com.rentefen.obs.core.model.medalstable

enum class MedalType(val medal: String) {
    GOLD(medal = "gold"),
    SILVER(medal = "silver"),
    BRONZE(medal = "bronze")
}

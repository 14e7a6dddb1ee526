/*
 * Lists gold, silver and bronze medal subclasses, each value equal to its constant name.
 */
package com.rentefen.obs.core.model.schedule

enum class AwardSubClass(val value: String) {
    GOLD_MEDAL("GOLD_MEDAL"),
    SILVER_MEDAL("SILVER_MEDAL"),
    BRONZE_MEDAL("BRONZE_MEDAL")
}

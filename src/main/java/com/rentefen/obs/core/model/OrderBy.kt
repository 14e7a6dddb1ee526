/*
 * Lists five sort keys, whose declaration order gives them ordinals 0 to 4.
 */
package com.rentefen.obs.core.model

enum class OrderBy {
    SPORT,
    COUNTRY,
    NAME,
    RANKING,
    DATE
}

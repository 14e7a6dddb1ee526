/*
 * Maps stored type strings back to FavoriteType values by comparing them with each constant's
 * value.
 */
package com.rentefen.obs.core.model.favorite

enum class FavoriteType(val value: String) {
    SPORT("sport"),
    COUNTRY("country");

    companion object {
        /**
         * Matching is exact, so "sport" gives SPORT, while "Sport" throws IllegalStateException.
         */
        fun toFavoriteType(value: String): FavoriteType {
            return when (value) {
                COUNTRY.value -> COUNTRY
                SPORT.value -> SPORT
                else -> error("Invalid favorite type")
            }
        }
    }
}

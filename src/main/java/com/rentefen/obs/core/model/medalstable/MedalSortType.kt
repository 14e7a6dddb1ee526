/*
 * The three orderings available for sorting medal entries.
 */
package com.rentefen.obs.core.model.medalstable

enum class MedalSortType {
    GOLD_RANK,
    GOLD_RANK_AND_COUNTRY_CODE,
    TOTAL_RANK
}

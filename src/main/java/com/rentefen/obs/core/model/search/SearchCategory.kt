/*
 * Search result categories, each with a content id and a position from 0 to 3.
 */
package com.rentefen.obs.core.model.search

enum class SearchCategory(val contentId: String, val order: Int) {
    VIDEO("search/category.videos", 0),
    SPORTS("search/category.sports", 1),
    ATHLETES("search/category.athletes", 2),
    COUNTRIES("search/category.countries", 3)
}

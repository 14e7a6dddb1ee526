/*
 * Collects filter selection updates for one page, each keyed by the page's filterSetId and a data
 * source type. Builder keeps entries in call order, and build() hands its page and list to the
 * private constructor.
 */
package com.rentefen.obs.core.model.filter

import com.rentefen.obs.core.model.filter.constants.FilterablePage

class FilterSetUpdateParams(
    val page: FilterablePage = FilterablePage.VIDEO_ARCHIVE,
    val filters: List<FilterUpdateParams>? = null
) {
    private constructor(builder: Builder) : this(builder.page, builder.filters)

    class Builder(val page: FilterablePage = FilterablePage.VIDEO_ARCHIVE) {

        // The setter is private, so entries come only through the add methods, and repeated types
        // are all kept.
        var filters = mutableListOf<FilterUpdateParams>()
            private set

        fun addFilter(dataSourceType: DataSourceType, selectedItem: String) {
            filters.add(FilterUpdateParams(
                FilterSourceIdentifier(page.filterSetId, dataSourceType), listOf(selectedItem)
            ))
        }

        // For example, [(COUNTRY, "a"), (SPORT, "b")] adds two entries with one id each.
        fun addFilters(filters: List<Pair<DataSourceType, String>>) {
            filters.forEach { (dataSourceType, selectedItem) ->
                addFilter(dataSourceType, selectedItem)
            }
        }

        // Adds one entry that selects every id in the list.
        fun addFilter(dataSourceType: DataSourceType, selectedItems: List<String>) {
            filters.add(FilterUpdateParams(
                FilterSourceIdentifier(page.filterSetId, dataSourceType), selectedItems
            ))
        }

        fun build(): FilterSetUpdateParams {
            return FilterSetUpdateParams(this)
        }
    }
}

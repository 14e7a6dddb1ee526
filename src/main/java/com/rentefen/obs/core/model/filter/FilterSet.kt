package com.rentefen.obs.core.model.filter

data class FilterSet(
    val id: FilterSetId,
    var filters: List<Filter> = listOf()
) {

    /**
     * The single-filter helpers touch only the first filter and do nothing when there are no
     * filters.
     */
    fun clearSingleFilter() = filters.firstOrNull()?.selectedItemIds?.clear()

    /**
     * A filter set with a single filter can be seen as a filter-value; this retrieves the underlying value
     * of the single filter
     */
    var singleSelection: String?
        get() = filters.firstOrNull()?.selectedItemIds?.firstOrNull()
        // Replaces the selection, so the first filter then holds exactly this one id (none for null).
        set(id) {
            val singleFilter = filters.firstOrNull() ?: return
            singleFilter.selectedItemIds.clear()
            singleFilter.selectedItemIds.addAll(listOfNotNull(id))
        }

    fun isSingleFilterUpdated(): Boolean = filters.firstOrNull()?.isUpdated ?: false

    /**
     * Returns null when the set has no filters.
     */
    fun clearSingleFilterUpdated(): Unit? = filters.firstOrNull()?.let {
        it.isUpdated = false
    }
}

/*
 * Contract for declaring filters and filling their option sources.
 */
package com.rentefen.obs.util

interface FilterSourceLoader {
    fun applyDefaultFilters()
    fun loadAllSources()
}

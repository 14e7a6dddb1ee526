/*
 * Carries the ids to select for the filter that identifier names.
 */
package com.rentefen.obs.core.model.filter

data class FilterUpdateParams(
    val identifier: FilterSourceIdentifier,
    val selectedItemIds: List<String>,
)

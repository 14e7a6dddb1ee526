/*
 * Two constants, SINGLE and MULTI, telling one-value selection from several-value selection.
 */
package com.rentefen.obs.core.model.filter.constants

enum class FilterSelectionType {
    SINGLE,
    MULTI
}

package com.rentefen.obs.widget_schedule.ui.keydates

/**
 * Row data for KeyDateTextViewHolder: the heading (a key date category) above its key dates.
 */
internal data class HeaderViewData(val time: String) : ViewData()

/*
 * Single marker item that makes the adapter show a loading row.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

internal object LoadingViewData : ViewData()

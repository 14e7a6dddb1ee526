/*
 * Single marker item that makes the adapter show its empty-state row.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

internal object EmptyViewData : ViewData()

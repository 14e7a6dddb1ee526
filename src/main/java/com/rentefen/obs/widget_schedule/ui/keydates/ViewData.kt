/*
 * Base of all items the key-date adapter can show.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

sealed class ViewData

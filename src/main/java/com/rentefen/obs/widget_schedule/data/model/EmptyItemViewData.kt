/*
 * Single shared empty-row object for the schedule list, with no data.
 */
package com.rentefen.obs.widget_schedule.data.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

object EmptyItemViewData : OptionalIndexedItem()

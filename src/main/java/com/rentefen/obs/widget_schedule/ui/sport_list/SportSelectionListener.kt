/*
 * Callback interface reporting which sport row the user tapped.
 */
package com.rentefen.obs.widget_schedule.ui.sport_list

import com.rentefen.obs.widget_schedule.data.model.viewstates.ScheduleSportItemViewData

fun interface SportSelectionListener {
    fun onSportClicked(viewData: ScheduleSportItemViewData)
}

/*
 * Holds the day and time widget data for the live tab, building it from the watch helper once at
 * creation and then every 5000 ms. It passes the helper's live load state and session list
 * straight through.
 */
package com.rentefen.obs.ui.screens.watch.watch_live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentefen.obs.commoncode.util.JobUtil
import com.rentefen.obs.commonui.daytime.DayTimeWidget
import com.rentefen.obs.ui.screens.watch.WatchViewModelHelper

class WatchLiveViewModel(
    private val viewModelHelper: WatchViewModelHelper,
) : ViewModel() {
    private val dayTimeState = MutableLiveData<DayTimeWidget.DayTimeWidgetViewData>()
    /**
     * Exposed as read-only LiveData so that only refresh changes it.
     */
    val dayTime = dayTimeState as LiveData<DayTimeWidget.DayTimeWidgetViewData>
    val videosState = viewModelHelper.liveState
    val liveVideos = viewModelHelper.liveSessions

    init {
        // Called first so dayTime holds a value before the first repeat fires.
        refresh()
        // Keep the day/time data up to date
        JobUtil.runRepeat(viewModelScope, 5000L) { refresh() }
    }

    fun refresh() {
        // LiveData.value may only be set on the main thread, so refresh must run there.
        dayTimeState.value = viewModelHelper.buildDayTimeWidget(includeTimeZone = true)
    }
}

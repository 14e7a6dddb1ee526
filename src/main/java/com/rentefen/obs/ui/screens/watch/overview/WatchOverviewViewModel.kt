/*
 * Exposes the watch helper's load state and a live session count to the overview screen, and
 * starts loads through the helper in viewModelScope.
 */
package com.rentefen.obs.ui.screens.watch.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.rentefen.obs.ui.screens.watch.WatchViewModelHelper

class WatchOverviewViewModel(
    private val viewModelHelper: WatchViewModelHelper
) : ViewModel() {
    val videosState = viewModelHelper.liveState
    /**
     * The map runs only while videoCount is observed: a null session list starts a live session
     * load and yields null, and a list of 4 sessions yields 4.
     */
    private val liveVideoCount = viewModelHelper.liveSessions.map {
        if (it == null) viewModelHelper.loadAllLiveVideoSessions(viewModelScope)
        return@map it?.size
    }
    val videoCount: LiveData<Int?>
        get() = liveVideoCount

    fun refresh() {
        viewModelHelper.loadAllVods(viewModelScope)
    }

    /**
     * Starts the live session load, clears the helper's caches, then loads the on-demand videos
     * again.
     */
    fun reload() {
        viewModelHelper.loadAllLiveVideoSessions(viewModelScope)
        viewModelHelper.clearCaches()
        refresh()
    }
}

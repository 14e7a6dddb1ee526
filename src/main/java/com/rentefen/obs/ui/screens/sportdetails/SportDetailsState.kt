/*
 * Screen state whose single case carries the live video items to show.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.widget_videos.model.LiveVideoViewData

sealed class SportDetailsState() {
    data class Session(val viewDatas: List<LiveVideoViewData>) : SportDetailsState()
}

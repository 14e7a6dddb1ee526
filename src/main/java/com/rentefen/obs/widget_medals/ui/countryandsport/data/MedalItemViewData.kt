/*
 * Describes one medal row: its medal type, display mode, up to two winners, and optional video
 * session, VOD and event-unit ids.
 */
package com.rentefen.obs.widget_medals.ui.countryandsport.data

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId

data class MedalItemViewData(
    val viewMode: MedalViewMode,
    val firstWinner: MedalWinner?,
    val secondWinner: MedalWinner?,
    val videoSessionId: VideoSessionId?,
    val vodId: VodId?,
    val eventUnitId: EventUnitId?,
    val medalType: MedalType,
) : OptionalIndexedItem() {

    /**
     * True only when a VOD id is present.
     */
    fun hasVodId(): Boolean = vodId != null
}

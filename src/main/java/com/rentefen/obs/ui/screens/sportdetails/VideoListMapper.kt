/*
 * Maps VODs to adapter rows, skipping sport explanation videos and possibly appending an end card
 * headed by the sport name.
 */
package com.rentefen.obs.ui.screens.sportdetails

import androidx.arch.core.util.Function
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.widget_videos.model.EndCardViewData

class VideoListMapper(private val viewModel: SportDetailsViewModel) : Function<List<VOD>, List<OptionalIndexedItem>> {

    override fun apply(vods: List<VOD>): List<OptionalIndexedItem> {
        val items =
            vods.filter { !it.isSportExplanation }.map { vod -> viewModel.videoSessionsMapper.buildVodItem(vod) }
                .toMutableList<OptionalIndexedItem>()
        // The end card is added only when at least one row remains and the preview config does not
        // set showEndCard to false. A null config or a null flag still shows it.
        if (items.isNotEmpty() && (viewModel.videoPreviewConfig?.showEndCard != false)) {
            items.add(
                EndCardViewData(
                    headerText = viewModel.sport?.name,
                    titleContentId = "sportDetails/latestHighlights.endcard.title"
                )
            )
        }
        return items
    }
}

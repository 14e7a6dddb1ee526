/*
 * Holds one titled list of OptionalIndexedItem entries, such as EndCardViewData, with an optional
 * widget config.
 */
package com.rentefen.obs.widget_videos.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

/**
 * section overrides the OptionalIndexedItem property, stays mutable and is null by default.
 */
data class VideoCardListViewData(val title: String? = null, val videos: List<OptionalIndexedItem>, override var section: Int? = null,
                                 val emptyContentId:String? = null,
                                 val isFeatured: Boolean = false, val videoCardListWidgetConfig : VideoCardListConfigViewData? = null) : OptionalIndexedItem()

/*
 * Holds an end card's optional header and title, each as content id and text, all null by default.
 */
package com.rentefen.obs.widget_videos.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

data class EndCardViewData (
    val headerContentId: String? = null,
    val headerText: String? = null,
    val titleContentId: String? = null,
    val titleText: String? = null,
    val isFeaturedVideosEndCard: Boolean = false
) : OptionalIndexedItem ()

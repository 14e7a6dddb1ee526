/*
 * Header list item, where a null sessionId hides the header's video button.
 */
package com.rentefen.obs.ui.screens.photogallery

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.video.VideoSessionId

data class PhotoGalleryHeaderData(
    val sessionId: VideoSessionId?
) : OptionalIndexedItem()

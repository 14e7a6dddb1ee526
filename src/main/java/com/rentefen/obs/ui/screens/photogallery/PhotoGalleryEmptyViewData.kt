/*
 * Gallery list item holding an optional title id or title string, both defaulting to null.
 */
package com.rentefen.obs.ui.screens.photogallery

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

data class PhotoGalleryEmptyViewData(
    val titleId: String? = null,
    val titleString: String? = null
) : OptionalIndexedItem()

/*
 * Holds one gallery row's title and its photos, plus the mutable optional section index required
 * by OptionalIndexedItem.
 */
package com.rentefen.obs.widget_photos.ui

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.widget_photos.model.PhotoViewData

data class PhotoGalleryWidgetViewData(
    val title: String,
    val photosViewData: List<PhotoViewData>,
    override var section: Int?
) : OptionalIndexedItem()

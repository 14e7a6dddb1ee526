package com.rentefen.obs.widget_photos.data

/**
 * A title row shown as the literal text given.
 */
data class PhotoGalleryTitleStringData(val title: String) : PhotoGalleryData()

package com.rentefen.obs.widget_photos.data

/**
 * A title row whose text is looked up from the content id.
 */
data class PhotoTitleIdItem(val titleId: String) : PhotoGalleryData()

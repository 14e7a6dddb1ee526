/*
 * Describes one photo gallery carousel by its type, a title given as an id or a string, optional
 * descriptions and its photos.
 */
package com.rentefen.obs.widget_photos.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.widget_photos.data.PhotoGalleryDescriptionData

/**
 * Subclasses OptionalIndexedItem; every field except carouselType defaults to null.
 */
data class PhotoGalleryCarouselData(
    val carouselType: PhotoGalleryCarouselType,
    val titleId: String? = null,
    val titleString: String? = null,
    val descriptions: List<PhotoGalleryDescriptionData>? = null,
    val photosViewData: List<PhotoViewData>? = null
) : OptionalIndexedItem()

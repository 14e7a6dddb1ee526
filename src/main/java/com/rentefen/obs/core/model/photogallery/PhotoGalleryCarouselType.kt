/*
 * Lists the three photo gallery carousel kinds: day, opening ceremony, closing ceremony.
 */
package com.rentefen.obs.core.model.photogallery

enum class PhotoGalleryCarouselType {
    DAY, OPENING_CEREMONY, CLOSING_CEREMONY
}

/*
 * Sealed root for photo gallery data, so a when over its subtypes can be exhaustive.
 */
package com.rentefen.obs.widget_photos.data

sealed class PhotoGalleryData

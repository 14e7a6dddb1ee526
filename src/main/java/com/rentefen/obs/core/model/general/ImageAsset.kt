/*
 * Pairs an image URL with an optional crop area; null means no crop is given.
 */
package com.rentefen.obs.core.model.general

data class ImageAsset(
    val url: String,
    val cropRectangle: CropRectangle?
)

/*
 * Describes a crop area by its starting X/Y point plus width and height, in whole units.
 */
package com.rentefen.obs.core.model.general

data class CropRectangle(
    val startingPointX: Int,
    val startingPointY: Int,
    val areaWidth: Int,
    val areaHeight: Int
)

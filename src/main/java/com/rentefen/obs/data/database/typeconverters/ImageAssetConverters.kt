/*
 * Maps ImageAsset and CropRectangle to and from the nested Json types of ImageAssetTypeConverter
 * by copying each field by name. The asset mappers call the rectangle mappers, and a null crop
 * rectangle stays null in both directions.
 */
package com.rentefen.obs.data.database.typeconverters

import com.rentefen.obs.core.model.general.CropRectangle
import com.rentefen.obs.core.model.general.ImageAsset

internal fun CropRectangle.toJsonCropRectangle() =
    ImageAssetTypeConverter.JsonCropRectangle(
        startingPointX = startingPointX,
        startingPointY = startingPointY,
        areaWidth = areaWidth,
        areaHeight = areaHeight,
    )

internal fun ImageAssetTypeConverter.JsonCropRectangle.toCropRectangle() =
    CropRectangle(
        startingPointX = startingPointX,
        startingPointY = startingPointY,
        areaWidth = areaWidth,
        areaHeight = areaHeight,
    )

/**
 * The url is copied unchanged, so only the optional crop rectangle needs its own mapper.
 */
internal fun ImageAsset.toJsonImageAsset() =
    ImageAssetTypeConverter.JsonImageAsset(
        url = url,
        cropRectangle = cropRectangle?.toJsonCropRectangle(),
    )

/**
 * This is the inverse of toJsonImageAsset, so a round trip keeps the same field values.
 */
internal fun ImageAssetTypeConverter.JsonImageAsset.toImageAsset() =
    ImageAsset(
        url = url,
        cropRectangle = cropRectangle?.toCropRectangle(),
    )

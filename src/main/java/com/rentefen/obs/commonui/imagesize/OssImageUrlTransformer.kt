package com.rentefen.obs.commonui.imagesize

import com.rentefen.obs.core.model.general.ImageAsset
import timber.log.Timber

/**
 * Class for appending transformation parameters to OSS image URLs.
 *
 * Query parameters applied:
 * - crop: derived from the configured crop rectangle of the image, if available, or the simulated crop parameters when enabled
 * - resize: downsizes an image to the width or height of the requested [ImageSize].
 */

class OssImageUrlTransformer(simulatedCropEnabled: Boolean, simulatedCropParams: String, private val debugLogging: Boolean) :
  ImageUrlTransformer {

  /**
   * Null when disabled, so the asset's own crop rectangle is used instead.
   */
  private val simulatedCrop = if (simulatedCropEnabled) simulatedCropParams else null

  override fun transformUrl(asset: ImageAsset?, imageSize: ImageSize): String {
    val url = asset?.url
    // A missing asset or URL yields an empty string rather than a URL.
    if (asset == null || url == null) {
      return ""
    }
    val cropRectangle = asset.cropRectangle
    val cropQueryParams = cropRectangle?.let { crop ->
      "crop,x_${crop.startingPointX},y_${crop.startingPointY},w_${crop.areaWidth},h_${crop.areaHeight}"
    } ?: ""
    val resizeQueryParams = imageSize.let {
      when (it) {
        ImageSize.TINY -> "w_80"
        ImageSize.THUMB -> "w_200"
        ImageSize.LARGE -> "w_1080"
        ImageSize.PHOTO_PREVIEW_HEIGHT_CONSTRAINED -> "h_480"
      }
    }.let { size -> "resize,$size" }

    // When enabled, the simulated crop replaces the asset's crop. Empty parts are dropped so the
    // joined string has no stray slash.
    val queryParams = listOf(simulatedCrop ?: cropQueryParams, resizeQueryParams).filter { it.isNotEmpty() }

    // For example, a.jpg with THUMB and no crop gives a.jpg?x-oss-process=image/resize,w_200.
    val transformedUrl = "$url$BASE_QUERY_STRING${queryParams.joinToString("/")}"

    // Logs only when debug logging is on and a Timber tree is planted.
    if (debugLogging && Timber.treeCount() > 0) {
      Timber.d(null as Throwable?, "Transformed image URL: $transformedUrl")
    }

    return transformedUrl
  }

  companion object {
    private const val BASE_QUERY_STRING = "?x-oss-process=image/"
  }
}

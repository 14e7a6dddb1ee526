/*
 * Contract for turning an optional image asset into a sized URL string.
 */
package com.rentefen.obs.commonui.imagesize

import com.rentefen.obs.core.model.general.ImageAsset

interface ImageUrlTransformer {
  fun transformUrl(asset: ImageAsset?, imageSize: ImageSize): String
}

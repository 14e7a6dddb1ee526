package com.rentefen.obs.commonui.imagesize

/**
 * OssImageUrlTransformer maps each entry to a resize parameter in an exhaustive when, so a new
 * entry needs a case there.
 */
enum class ImageSize {
    /**
     * 80px wide images.
     */
    TINY,

    /**
     * 200px wide thumbnail images.
     */
    THUMB,

    /**
     * 1080px wide images.
     */
    LARGE,

    /**
     * 480px high images for photo previews.
     */
    PHOTO_PREVIEW_HEIGHT_CONSTRAINED
}

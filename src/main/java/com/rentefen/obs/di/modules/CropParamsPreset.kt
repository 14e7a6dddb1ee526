package com.rentefen.obs.di.modules

/**
 * Crop rectangles for the simulated crop tweak, in the form OssImageUrlTransformer puts in the
 * image URL in place of an asset's own crop.
 */
enum class CropParamsPreset(val raw: String, val label: String) {
    DEFAULT("crop,x_0,y_0,w_800,h_450", "Top left 800x450"),
    SQUARE("crop,x_0,y_0,w_400,h_400", "Top left 400x400"),
    PORTRAIT("crop,x_0,y_0,w_450,h_800", "Top left 450x800")
}

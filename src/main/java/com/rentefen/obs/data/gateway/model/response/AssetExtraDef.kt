/*
 * Keeps the JSON key name for AssetExtra's crop field.
 */
package com.rentefen.obs.data.gateway.model.response

object AssetExtraDef {
    const val CROP = "crop"
}

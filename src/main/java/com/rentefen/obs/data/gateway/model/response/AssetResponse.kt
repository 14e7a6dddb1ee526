/*
 * Maps a JSON:API Asset resource's name, source and extra attributes, and turns the resource into
 * the core ImageAsset.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.general.CropRectangle
import com.rentefen.obs.core.model.general.ImageAsset
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = AssetResponseDef.TYPE)
data class AssetResponse(
    @field:Json(name = AssetResponseDef.NAME)
    var name: String? = null,

    @field:Json(name = AssetResponseDef.SOURCE)
    var source: String? = null,

    @field:Json(name = AssetResponseDef.EXTRA)
    var extra: AssetExtra? = null
) : Resource() {

    /**
     * A null source becomes an empty URL. The crop rectangle stays null unless both extra and its
     * crop are present.
     */
    fun toCoreModel() = ImageAsset(
            url = source.orEmpty(),
            cropRectangle = extra?.crop?.let {
                CropRectangle(it.x, it.y, it.width, it.height)
            }
    )
}

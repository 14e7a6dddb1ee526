/*
 * Converts a JSON:API SpriteSheet resource into the core SpriteSheet model, with Moshi filling the
 * fields by the key names in SpriteSheetResponseDef. Every attribute is nullable with a null
 * default, so a key missing from the response stays null.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.video.SpriteSheet
import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = SpriteSheetResponseDef.TYPE)
data class SpriteSheetResponse(

    @field:Json(name = SpriteSheetResponseDef.URL)
    var url: String? = null,

    @field:Json(name = SpriteSheetResponseDef.COLUMS)
    var columns: Int? = null,

    @field:Json(name = SpriteSheetResponseDef.ROWS)
    var rows: Int? = null,

    @field:Json(name = SpriteSheetResponseDef.TITLE_WIDTH)
    var tileWidth: Int? = null,

    @field:Json(name = SpriteSheetResponseDef.TITLE_HEIGHT)
    var tileHeight: Int? = null,

    @field:Json(name = SpriteSheetResponseDef.TILE_COUNT)
    var tileCount: Int? = null

) : Resource() {

    /**
     * id comes from the inherited Resource id, and nothing is validated or defaulted, so absent
     * rows, columns or tile sizes reach SpriteSheet as null.
     */
    fun toCoreModel() = SpriteSheet(
        id = id,
        url = url,
        columns = columns,
        rows = rows,
        tileWidth = tileWidth,
        tileHeight = tileHeight,
        tileCount = tileCount
    )

}

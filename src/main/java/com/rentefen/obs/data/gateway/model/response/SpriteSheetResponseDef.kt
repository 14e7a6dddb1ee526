/*
 * Two keys differ from the property names they fill: url is read from "source" and tileCount from
 * "tiles".
 */
package com.rentefen.obs.data.gateway.model.response

object SpriteSheetResponseDef: AbstractResponseDef() {

    override val type = "SpriteSheet"

    const val URL = "source"
    const val COLUMS = "columns"
    const val ROWS = "rows"
    const val TITLE_WIDTH = "tileWidth"
    const val TITLE_HEIGHT = "tileHeight"
    const val TILE_COUNT = "tiles"

    const val TYPE = "SpriteSheet"

}

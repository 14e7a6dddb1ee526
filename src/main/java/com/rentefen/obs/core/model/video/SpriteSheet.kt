/*
 * Describes a sprite sheet image; every grid and tile dimension is optional and defaults to null.
 */
package com.rentefen.obs.core.model.video

data class SpriteSheet(
    val id: String,
    val url: String? = null,
    val columns: Int? = null,
    val rows: Int? = null,
    val tileWidth: Int? = null,
    val tileHeight: Int? = null,
    val tileCount: Int? = null,
)

/*
 * Wraps a photo identifier string in a serializable inline value class.
 */
package com.rentefen.obs.core.model.photogallery

import java.io.Serializable

@JvmInline
value class PhotoId(val value: String) : Serializable

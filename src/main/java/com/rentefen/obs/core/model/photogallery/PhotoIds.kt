/*
 * Holds an ordered list of photo identifiers as one serializable value.
 */
package com.rentefen.obs.core.model.photogallery

import java.io.Serializable

data class PhotoIds(
    val ids: List<PhotoId>
) : Serializable

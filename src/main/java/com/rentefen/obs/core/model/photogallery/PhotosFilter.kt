/*
 * Bundles optional photo query criteria into one serializable value; every field defaults to null,
 * so callers set only the criteria they need.
 */
package com.rentefen.obs.core.model.photogallery

import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.SportId
import java.io.Serializable

data class PhotosFilter(
    val individualId: IndividualId? = null,
    val sportId: SportId? = null,
    val sportCode: String? = null,
    val countryCode: String? = null,
    val ids: List<PhotoId>? = null,
    val tagValues: List<String>? = null,
    val maxCount: Int? = null,
) : Serializable

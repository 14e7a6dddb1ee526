/*
 * Carries the detail of one photo; all fields default to null so partial data builds via named
 * arguments, and only olympicDay can change after construction.
 */
package com.rentefen.obs.widget_photos.model

import com.rentefen.obs.commonui.search.SearchTag
import com.rentefen.obs.core.model.photogallery.PhotoId
import java.util.Date

data class PhotoDetailViewData(
    val photoId: PhotoId? = null,
    val photoUrl: String? = null,
    val height: Int? = null,
    val olympicDateTag: Date? = null,
    val author: String? = null,
    val title: String? = null,
    val description: String? = null,
    val tags: List<SearchTag>? = null,
    var olympicDay: Int? = null,
    val sport: String? = null,
    val event: String? = null
)

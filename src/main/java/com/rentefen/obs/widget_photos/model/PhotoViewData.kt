/*
 * Per-photo list entry; every field is nullable but, unlike PhotoDetailViewData, none has a
 * default.
 */
package com.rentefen.obs.widget_photos.model

import com.rentefen.obs.core.model.photogallery.PhotoId
import java.util.Date

data class PhotoViewData(
    val photoId: PhotoId?,
    val photoUrl: String?,
    val height: Int?,
    val olympicDateTag: Date?,
    val sport: String?,
    val event: String?
)

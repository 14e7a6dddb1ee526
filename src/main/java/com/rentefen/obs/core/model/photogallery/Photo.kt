/*
 * Models a gallery photo, plus helpers mapping PhotoId lists to and from their string values.
 */
package com.rentefen.obs.core.model.photogallery

import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.video.ResourceTag
import java.util.Date

/**
 * olympicDateTag defaults to the first tag whose isOlympicDate is true, found at construction; it
 * is null when tags is null or none match.
 */
data class Photo(
    val id: PhotoId,
    val copyright: String? = "",
    val description: String? = "",
    val height: Int? = 0,
    val width: Int? = 0,
    val publishedAt: Date? = null,
    val tags: List<ResourceTag>? = null,
    val photo: ImageAsset? = null,
    val olympicDateTag: ResourceTag? = tags?.find { it.isOlympicDate },
)

fun List<PhotoId>.asStringList() = map { it.value }

fun List<String>.toPhotoIdList() = this.map { PhotoId(it) }

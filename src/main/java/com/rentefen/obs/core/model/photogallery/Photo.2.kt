package com.rentefen.obs.core.model.photogallery

/**
 * Inverse of toPhotoIdList; both keep size, order and duplicates.
 */
fun List<PhotoId>.asStringList() = map { it.value }

fun List<String>.toPhotoIdList() = this.map { PhotoId(it) }

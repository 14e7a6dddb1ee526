/*
 * A JSON:API resource of type "Photo". toCoreModel turns it into a Photo, parsing publishedAt with
 * backendStringToDate and resolving the image and tags relationships through the document.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = PhotoResponseDef.TYPE)
data class PhotoResponse(
        @Json(name = PhotoResponseDef.COPYRIGHT) var copyright: String? = "",
        @Json(name = PhotoResponseDef.DESCRIPTION) var description: String? = "",
        @Json(name = PhotoResponseDef.HEIGHT) var height: Int? = 0,
        @Json(name = PhotoResponseDef.WIDTH) var width: Int? = 0,
        @Json(name = PhotoResponseDef.PUBLISHED_AT) var publishedAt: String? = "",
        @Json(name = PhotoResponseDef.Relationships.IMAGE) var image: HasOne<AssetResponse>? = null,
        @Json(name = PhotoResponseDef.Relationships.TAGS) var tags: HasMany<ResourceTagResponse>? = null
) : Resource() {
    /**
     * The cache goes only to each tag's conversion, not to the image. Tags that resolve to null
     * are dropped, and a null publishedAt leaves the date null.
     */
    fun toCoreModel(cache: DataCache? = null): Photo =
            Photo(
                    id = PhotoId(id),
                    copyright = copyright,
                    description = description,
                    height = height,
                    width = width,
                    publishedAt = publishedAt?.backendStringToDate(),
                    tags = tags?.get(document)?.mapNotNull { it?.toCoreModel(cache) },
                    photo = image?.get(document)?.toCoreModel()
            )
}

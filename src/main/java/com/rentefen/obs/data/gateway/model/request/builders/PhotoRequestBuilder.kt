/*
 * Sets up photo queries in two steps. build asks for photo properties, the image asset, the tags,
 * the event name behind each tag, and the participant names behind tagged individuals. applyFilter
 * then adds one predicate for each PhotosFilter field that is set. Individual id, sport code and
 * country code become equality checks on tag props, while ids and tagValues become contains checks
 * over lists.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.photogallery.asStringList
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.EventResponseDef
import com.rentefen.obs.data.gateway.model.response.ParticipantResponseDef
import com.rentefen.obs.data.gateway.model.response.PhotoResponseDef
import com.rentefen.obs.data.gateway.model.response.ResourceTagResponseDef

object PhotoRequestBuilder {
    fun applyFilter(builder: QueryParams.Builder, filter: PhotosFilter) {
        filter.individualId?.let { individualId ->
            builder.addFilter(
                FilterPredicate.equals(
                    FilterableProp.PHOTO_TAG_INDIVIDUAL_ID, individualId.value
                )
            )
        }
        filter.sportCode?.let { sportCode ->
            builder.addFilter(FilterPredicate.equals(FilterableProp.PHOTO_TAG_SPORT_CODE, sportCode))
        }
        filter.countryCode?.let { countryCode ->
            builder.addFilter(
                FilterPredicate.equals(
                    FilterableProp.PHOTO_TAG_COUNTRY_CODE, countryCode
                )
            )
        }
        // ids and tagValues are checked only for null, not for emptiness, so an empty list still
        // adds a contains predicate.
        filter.ids?.let { ids ->
            builder.addFilter(FilterPredicate.contains(FilterableProp.PHOTO_ID, ids.asStringList()))
        }
        filter.tagValues?.let { tagValues ->
            builder.addFilter(FilterPredicate.contains(FilterableProp.PHOTO_TAGS_VALUE, tagValues))
        }
    }

    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder =
        QueryParams.Builder(PhotoResponseDef, propFilterMapper)
            .includeProperties(listOf("copyright", "description", "height", "publishedAt"))
            .includeRelationWithFields(
                "image", AssetResponseDef, listOf("source", "extra")
            ).includeRelationWithFields(
                "tags",
                ResourceTagResponseDef,
                listOf("tagType", "value", "event", "discipline", "organisation", "individual")
            ).includeRelationField(listOf("tags", "event"), EventResponseDef, "name")
            .includeRelationFields(
                listOf("tags", "individual", "participants"),
                ParticipantResponseDef,
                listOf("name", "tvInitialName", "tvFamilyName")
            )
}

/*
 * Builds the query for video timeline markers. build requests marker text, timing and type
 * properties plus the tags relation with three tag fields, and applyFilter narrows any given
 * builder by marker id, session, marker types and tag country ids.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.core.model.countries.asStringList
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.video.filters.TimelineMarkerFilter
import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.ResourceTagResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoTimelineMarkerResponseDef

object TimelineMarkerRequestBuilder {

    // Returns null when no filter or no country ids are given
    fun applyFilter(builder: QueryParams.Builder, filter: TimelineMarkerFilter?): QueryParams.Builder? {
        // Every step mutates the passed builder, so marker, session and type filters are already
        // applied even when the returned value is null.
        return filter?.let { f ->
            f.markerId?.let { builder.putFilter(VideoTimelineMarkerResponseDef.ID, it.value) }
            // The session id is matched through the scheduleSession relation rather than on the
            // marker itself.
            f.sessionId?.let { builder.putFilterForRelation("scheduleSession", VideoSessionResponseDef.ID, it.value) }
            // Types are sent as their enum names; for example, a list of two types becomes those
            // two name strings in one contains predicate.
            f.types?.let { builder.addFilter(FilterPredicate.contains(FilterableProp.TIMELINEMARKER_TYPE, it.map { it.name })) }
            f.countryIds?.let {
                builder.addFilter(FilterPredicate.contains(FilterableProp.TIMELINEMARKER_TAG_COUNTRY_ID, it.asStringList()))
            }
        }
    }

    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder {
        return QueryParams.Builder(VideoTimelineMarkerResponseDef, propFilterMapper)
            .includeProperties(listOf(
                "title",
                "description",
                "timestamp",
                "timelineMarkerType",
                "highlightType",
                "eventUnit",
                "phase",
                "scheduleSession",
            ))
            .includeRelationWithFields(
                "tags", ResourceTagResponseDef,
                listOf(
                    "tagType",
                    "value",
                    "organisation",
                )
            )
    }

}

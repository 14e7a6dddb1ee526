/*
 * Turns a VODFilter into predicates and a sort on the builder from build. That builder asks for
 * VOD properties, the thumbnail, the tags, and the session's schedule items with their
 * participants and event units. The id filters and the sport-explanation filter each add one
 * predicate directly. The individual, category, sport, country and date filters are gathered and
 * then joined into a single predicate, with the joining chosen by the filter's operator.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.core.model.general.asStringListIndividualId
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.video.ResourceTagType
import com.rentefen.obs.core.model.video.VODResourceTagValue
import com.rentefen.obs.core.model.video.asStringList
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VODFilterCombinationOperator
import com.rentefen.obs.core.model.video.filters.VODSortType
import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.EventUnitResponseDef
import com.rentefen.obs.data.gateway.model.response.ParticipantResponseDef
import com.rentefen.obs.data.gateway.model.response.ResourceTagResponseDef
import com.rentefen.obs.data.gateway.model.response.ScheduleItemResponseDef
import com.rentefen.obs.data.gateway.model.response.VODResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponseDef

object VodRequestBuilder {
    fun applyFilter(builder: QueryParams.Builder, filter: VODFilter) {
        // vodIds and excludedVodIds both target VOD_ID, so setting both adds a contains and a
        // doesNotContain predicate on the same prop.
        filter.vodIds?.let { vodIds ->
            builder.addFilter(FilterPredicate.contains(FilterableProp.VOD_ID, vodIds.asStringList()))
        }
        filter.excludedVodIds?.let { excludeVodIds ->
            builder.addFilter(FilterPredicate.doesNotContain(FilterableProp.VOD_ID, excludeVodIds.asStringList()))
        }
        // The fixed category tag type and sport-explanation value are joined by and, and that pair
        // is intersected with the sport id check. Only the sport id comes from the filter.
        filter.sportExplanationSportId?.let { sportId ->
            builder.addFilter(
                FilterPredicate.intersect(
                    FilterPredicate.and(
                        FilterPredicate.equals(FilterableProp.VOD_TAG_TYPE, ResourceTagType.VOD_CATEGORY.value),
                        FilterPredicate.equals(FilterableProp.VOD_TAG_VALUE, VODResourceTagValue.SPORT_EXPLANATION.value)
                    ),
                    FilterPredicate.equals(FilterableProp.VOD_TAG_SPORT_ID, sportId.value)
                )
            )
        }

        // Example: with individualIds and sportCodes set and operator AND, this adds one combine
        // predicate holding two contains predicates. With INTERSECT, it adds one intersect of the
        // same two.
        val remainingPredicates = mutableListOf<FilterPredicate>()
        filter.individualIds?.let { individualId ->
            remainingPredicates += FilterPredicate.contains(FilterableProp.VOD_TAG_INDIVIDUAL_ID, individualId.asStringListIndividualId())
        }
        // Categories and olympicDates both match VOD_TAG_VALUE, so when both are set, two separate
        // contains predicates on that prop end up in the list.
        filter.categories?.let { categories ->
            remainingPredicates += FilterPredicate.contains(FilterableProp.VOD_TAG_VALUE, categories.map { it.value })
        }
        filter.sportCodes?.let { sportCodes ->
            remainingPredicates += FilterPredicate.contains(FilterableProp.VOD_TAG_SPORT_CODE, sportCodes)
        }
        filter.countryCodes?.let { countryCodes ->
            remainingPredicates += FilterPredicate.contains(FilterableProp.VOD_TAG_COUNTRY_CODE, countryCodes)
        }
        filter.olympicDates?.let { olympicDates ->
            remainingPredicates += FilterPredicate.contains(FilterableProp.VOD_TAG_VALUE, olympicDates)
        }
        // If no list field is set, nothing is added, whatever the operator. Operator values other
        // than AND and INTERSECT drop the gathered predicates.
        remainingPredicates.takeIf { it.isNotEmpty() }?.let { predicates ->
            when (filter.operator) {
                VODFilterCombinationOperator.AND ->
                    builder.addFilter(FilterPredicate.combine(predicates))

                VODFilterCombinationOperator.INTERSECT ->
                    builder.addFilter(FilterPredicate.intersect(predicates))
                else -> Unit
            }
        }

        // LATEST is the only sort type handled, and it sorts by publishedAt, newest first.
        filter.sortType?.let { sortType ->
            when (sortType) {
                VODSortType.LATEST -> builder.setSort(QueryParams.SortProp(property = "publishedAt", order = QueryParams.SortOrder.DESC))
            }
        }
    }

    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder =
        QueryParams.Builder(VODResponseDef, propFilterMapper).apply {
            includeProperties(listOf(VODResponseDef.ID, "duration", "title", "publishedAt", "videoType", "ferScheduleSession"))
            includeRelationWithFields("ferScheduleSession", VideoSessionResponseDef, listOf("title", "disciplineCode", "scheduleItems"))
            includeRelationWithFields("thumbnail", AssetResponseDef, listOf("source", "extra"))
            includeRelationWithFields("tags", ResourceTagResponseDef, listOf("discipline", "value", "tagType"))
            // The two lists share ferScheduleSession and scheduleItems and differ only in the last
            // name. They match the scheduleItems field requested on the session and the eventUnits
            // and participants fields requested on the schedule item type.
            includeRelations(listOf("ferScheduleSession", "scheduleItems", "participants"))
            includeRelations(listOf("ferScheduleSession", "scheduleItems", "eventUnits"))
            addFields(ParticipantResponseDef, listOf("name", "tvFamilyName", "tvInitialName", "organisation"))
            addFields(ScheduleItemResponseDef, listOf("eventUnits", "participants"))
            addFields(EventUnitResponseDef, listOf("start", "end"))
        }
}

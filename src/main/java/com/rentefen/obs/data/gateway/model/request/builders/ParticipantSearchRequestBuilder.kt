/*
 * Turns a participant SearchFilter into query predicates, sorts and a text query on a
 * QueryParams.Builder, and creates the base builder for participant requests. build returns a
 * builder for ParticipantResponseDef that already includes name, organisation, discipline and
 * individual data plus profile image asset fields, and is narrowed by three fixed type predicates.
 * applyFilter adds to whatever builder it receives, in place, and returns nothing. nameSort
 * supplies the name key, used alone or as the second sort key.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.asStringList
import com.rentefen.obs.core.model.general.IndividualType
import com.rentefen.obs.core.model.general.ParticipantType
import com.rentefen.obs.core.model.general.asStringList
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.IndividualResponseDef
import com.rentefen.obs.data.gateway.model.response.ParticipantResponseDef

object ParticipantSearchRequestBuilder {

    /**
     * Each non-null filter field adds its own predicate, so a filter with both countryId and
     * countryIds sends two predicates on the country id property.
     */
    fun applyFilter(builder: QueryParams.Builder, filter: SearchFilter) {
        filter.countryId?.let {
            builder.addFilter(FilterPredicate.equals(FilterableProp.PARTICIPANT_COUNTRY_ID, it.value))
        }
        // An empty list is skipped instead of sending a contains predicate with no values.
        filter.countryIds?.takeIf { it.isNotEmpty() }?.let { countryIds ->
            builder.addFilter(FilterPredicate.contains(FilterableProp.PARTICIPANT_COUNTRY_ID, countryIds.asStringList()))
        }
        filter.sportId?.let {
            builder.addFilter(FilterPredicate.equals(FilterableProp.PARTICIPANT_SPORT_ID, it.value))
            // Choosing one sport also restricts results to participants that have a country id.
            builder.addFilter(FilterPredicate.isNotNull(FilterableProp.PARTICIPANT_COUNTRY_ID))
        }
        filter.sportIds?.takeIf { it.isNotEmpty() }?.let { sportIds ->
            builder.addFilter(FilterPredicate.contains(FilterableProp.PARTICIPANT_SPORT_ID, sportIds.asStringList()))
        }
        filter.predicate?.let {
            builder.addFilter(it)
        }

        filter.searchByQuery?.let { builder.setQuery(it) }

        // COUNTRY and SPORT sort first by the name on organisation or discipline and then by
        // nameSort; any other order sorts by name alone, and a null orderBy leaves sorting
        // untouched.
        filter.orderBy?.let {
            when (it) {
                OrderBy.COUNTRY -> {
                    builder.setSorts(listOf(QueryParams.SortProp("organisation", property = "name"), nameSort()))
                }

                OrderBy.SPORT -> {
                    builder.setSorts(listOf(QueryParams.SortProp("discipline", property = "name"), nameSort()))
                }

                else -> builder.setSort(nameSort())
            }
        }
    }

    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder {
        return QueryParams.Builder(ParticipantResponseDef, propFilterMapper)
            .includeProperties(
                listOf(
                    "name",
                    "tvFamilyName",
                    "tvInitialName",
                    "organisation",
                    "discipline",
                    "individual",
                )
            )
            .includeRelations(listOf("individual", "profileImage"))
            .addField(IndividualResponseDef, "profileImage")
            .addFields(AssetResponseDef, listOf("source", "extra"))
            .addFilter(FilterPredicate.equals(FilterableProp.PARTICIPANT_TYPE, ParticipantType.INDIVIDUAL.name))
            .addFilter(
                FilterPredicate.equals(
                    FilterableProp.PARTICIPANT_INDIVIDUAL_PARTICIPANT_TYPE,
                    IndividualType.ATHLETE.name
                )
            )
            .addFilter(FilterPredicate.equals(FilterableProp.PARTICIPANT_INDIVIDUALTYPE, IndividualType.PERSON.name))
    }

    fun nameSort() = QueryParams.SortProp(property = "name")
}

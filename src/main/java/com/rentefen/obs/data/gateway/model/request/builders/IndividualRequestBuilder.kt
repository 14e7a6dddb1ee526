/*
 * Turns a SearchFilter into predicates, sorts and a text query on the builder made by build. That
 * builder already restricts results to individuals of type person whose participant individual
 * type is athlete, and asks for participant and profile-image fields. Callers pass the builder
 * from build into applyFilter. Each filter field that is set makes its own addFilter call, so
 * several set fields stack as separate predicates.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.asStringList
import com.rentefen.obs.core.model.general.IndividualType
import com.rentefen.obs.core.model.general.asStringList
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.IndividualResponseDef
import com.rentefen.obs.data.gateway.model.response.ParticipantResponseDef

object IndividualRequestBuilder {
    /**
     * Null fields are skipped. List fields are also skipped when empty, so an empty countryIds or
     * sportIds adds no contains predicate.
     */
    fun applyFilter(builder: QueryParams.Builder, searchFilter: SearchFilter) {
        searchFilter.countryId?.let { countryId ->
            builder.addFilter(FilterPredicate.equals(FilterableProp.INDIVIDUAL_PARTICIPANT_COUNTRY_ID, countryId.value))
        }
        searchFilter.countryIds?.takeIf { it.isNotEmpty() }?.let { countryIds ->
            builder.addFilter(FilterPredicate.contains(FilterableProp.INDIVIDUAL_PARTICIPANT_COUNTRY_ID, countryIds.asStringList()))
        }
        // A sport id adds two predicates: equality on the participant sport id and an is-not-null
        // check on the participant country id.
        searchFilter.sportId?.let { sportId ->
            builder.addFilter(FilterPredicate.equals(FilterableProp.INDIVIDUAL_PARTICIPANT_SPORT_ID, sportId.value))
            builder.addFilter(FilterPredicate.isNotNull(FilterableProp.INDIVIDUAL_PARTICIPANT_COUNTRY_ID))
        }
        searchFilter.sportIds?.takeIf { it.isNotEmpty() }?.let { sportIds ->
            builder.addFilter(FilterPredicate.contains(FilterableProp.INDIVIDUAL_PARTICIPANT_SPORT_ID, sportIds.asStringList()))
        }
        searchFilter.predicate?.let { predicate ->
            builder.addFilter(predicate)
        }
        // COUNTRY sorts by the name of the participants' organisation and then by the participant
        // name. SPORT uses the discipline name in place of the organisation. Any other OrderBy
        // leaves the sort untouched.
        searchFilter.orderBy?.let { orderBy ->
            when (orderBy) {
                OrderBy.COUNTRY -> builder.setSorts(listOf(QueryParams.SortProp(relations = listOf("participants", "organisation"), property = "name"), QueryParams.SortProp(relation = "participants", property = "name")))
                OrderBy.SPORT -> builder.setSorts(listOf(QueryParams.SortProp(relations = listOf("participants", "discipline"), property = "name"), QueryParams.SortProp(relation = "participants", property = "name")))
                else -> Unit
            }

        }
        searchFilter.searchByQuery?.let { query ->
            builder.setQuery(query)
        }
    }

    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder =
        QueryParams.Builder(IndividualResponseDef, propFilterMapper)
            .includeRelationWithFields("participants", ParticipantResponseDef, listOf("name", "tvFamilyName", "tvInitialName", "discipline", "organisation"))
            .includeRelationWithFields("profileImage", AssetResponseDef, listOf("source", "extra"))
            .addFilter(FilterPredicate.equals(FilterableProp.INDIVIDUAL_PARTICIPANT_INDIVIDUALTYPE, IndividualType.ATHLETE.name))
            .addFilter(FilterPredicate.equals(FilterableProp.INDIVIDUAL_TYPE, IndividualType.PERSON.name))

}

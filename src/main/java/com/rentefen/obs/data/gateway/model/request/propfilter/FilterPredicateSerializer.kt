package com.rentefen.obs.data.gateway.model.request.propfilter

import com.rentefen.obs.core.model.search.FilterPredicate

/**
 * Allows to serialize FilterPredicate to backend compatible params
 */
interface FilterPredicateSerializer {
    /**
     * One predicate may yield several params, so the result is a list.
     */
    fun serialize(predicate: FilterPredicate): List<String>
}

/*
 * Turns a FilterPredicate tree into JSON strings the backend accepts as filter params. serialize
 * wraps the root predicate in a list and hands it to buildFilters, which walks the tree
 * recursively and maps each predicate to a PropFilter subclass. Each resulting top-level filter is
 * then encoded with the Moshi adapter for its runtime class. Property names are turned into dotted
 * field paths looked up in propertyPaths.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterPredicate.BooleanPropFilterPredicate
import com.rentefen.obs.core.model.search.FilterPredicate.ComboPredicate
import com.rentefen.obs.core.model.search.FilterPredicate.SearchOperator
import com.rentefen.obs.core.model.search.FilterPredicate.StringPropFilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.squareup.moshi.Moshi

/**
 * Converts [FilterPredicate] to list of filter params that the backend understands.
 */
class FilterPredicateJsonSerializer(private val moshi: Moshi) : FilterPredicateSerializer {

    override fun serialize(predicate: FilterPredicate): List<String> {
        // The output has one string per top-level PropFilter, so a root COMBINE predicate with two
        // children yields two strings and any other root yields one.
        return buildFilters(listOf(predicate))
                .map { moshi.adapter(it.javaClass).toJson(it) }
    }

    private fun buildFilters(predicates: List<FilterPredicate>): List<PropFilter> {
        return mutableListOf<PropFilter>().apply {
            predicates.forEach {
                when (it) {
                    is StringPropFilterPredicate ->
                        // If any one value, it's a single otherwise it's a multi value filter
                        it.value?.let { value ->
                            add(SingleStringPropFilter(it.prop.toFieldPath(), it.operator.value, value))
                        } ?:
                        // If no single value is set, values property should be used
                        it.values?.let { values ->
                            add(MultiStringPropFilter(it.prop.toFieldPath(), it.operator.value, values))
                        } ?:
                        // Should not happen either value or values should be set on predicate
                        throw IllegalArgumentException("Either value or values should be set on predicate $it")
                    is BooleanPropFilterPredicate ->
                        add(BooleanPropFilter(it.prop.toFieldPath(), it.operator.value, it.value))
                    is ComboPredicate -> if (it.operator == SearchOperator.COMBINE) {
                        // COMBINE children are spliced into this level instead of being nested, so
                        // they become siblings of the surrounding filters.
                        addAll(buildFilters(it.predicates))
                    } else {
                        // Any other combo operator keeps its children nested under a
                        // ComboPropFilter that carries the operator's value.
                        add(ComboPropFilter(operator = it.operator.value, filters = buildFilters(it.predicates)))
                    }
                }
            }
        }
    }

    private fun FilterableProp.toFieldPath(): String {
        // For example, a path of ["a", "b"] becomes "a.b"; a prop with no entry throws.
        return propertyPaths[this]?.joinToString(".")
                ?: throw IllegalArgumentException("No value found for property $name, check JSONAPI_FILTERABLE_PROP_FIELDS")
    }
}

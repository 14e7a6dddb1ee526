/*
 * Builds the flat string map of request parameters for a gateway call. The Builder collects, over
 * chained calls, key-value filters, field sets grouped by schema type, included relation paths,
 * filter predicates, aggregates, paging, sort, view and cache id. It turns them into bracketed
 * keys only when build() runs. Predicates and aggregates go through the injected
 * FilterPredicateSerializer at that point, and the expressions made from predicates are added to
 * the builder's own filterExpressions set, where they stay after build() returns.
 */
package com.rentefen.obs.data.gateway.model.request

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.ResponseDef
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * A HashMap with one value per key, so a later put replaces an earlier one, and iteration order is
 * not the order of insertion.
 */
open class QueryParams : HashMap<String, String>() {

    /**
     * schema is the root type that addRootField and include attach fields to.
     */
    class Builder(
        val schema: ResponseDef,
        val filterSerializer: FilterPredicateSerializer
    ) : KoinComponent {

        private var query: String? = null
        private var offset: Int? = null
        private var limit: Int? = null
        private var pageSize: Int? = null
        private var sort: String? = null
        private var view: String? = null
        private var cacheId: String? = null

        // aggregate field property and filters, maps as [fieldProp] => [FilterPredicate] map
        private val aggregates: MutableMap<String, FilterPredicate> = mutableMapOf()

        // fields
        private val fieldsByType: MutableMap<String, MutableSet<String>> = mutableMapOf()

        // includes
        private val includes = mutableSetOf<String>()

        // filter key value strings
        private val filters: MutableMap<String, String> = mutableMapOf()

        // filter expressions strings
        private val filterExpressions: MutableSet<String> = mutableSetOf()

        // filter predicates, serialized later to filter expressions
        private val filterPredicates: MutableList<FilterPredicate> = mutableListOf()

        /**
         * Resolved lazily through Koin by the qualifier named after the config value, so the
         * lookup happens on first read inside build().
         */
        private val loggingEnabled: Boolean by inject(named(Config.ENABLE_REQUEST_PARAMS_LOGGING.value))

        /**
         * An empty string counts as no query, so build() leaves out the "query" key.
         */
        fun hasQuery(): Boolean = !query.isNullOrEmpty()

        fun includeProperties(properties: List<String>): Builder {
            properties.forEach { addRootField(it) }
            return this
        }

        /**
         * The whole list becomes one dotted path, e.g. ["author", "company"] gives
         * "author.company", and it is added only as an include, never as a root field.
         */
        fun includeRelations(relations: List<String>): Builder {
            include(relations.joinToString("."), false)
            return this
        }

        fun addRootField(property: String): Builder {
            return addField(schema, property)
        }

        fun addField(
            responseDef: ResponseDef,
            property: String
        ): Builder {
            // Fields are keyed by responseDef.type, so two definitions with the same type share
            // one set, and a repeated property is stored once.
            val fieldSet = fieldsByType.getOrPut(responseDef.type) { mutableSetOf() }
            fieldSet.add(property)
            return this
        }

        fun addFields(
            responseDef: ResponseDef,
            properties: List<String>
        ): Builder {
            properties.forEach { addField(responseDef, it) }
            return this
        }

        /**
         * A second predicate for the same property replaces the first; unlike the other setters
         * this returns Unit, so it cannot be chained.
         */
        fun addAggregate(property: String, predicate: FilterPredicate) {
            aggregates[property] = predicate
        }

        fun includeRelationWithField(
            relation: String,
            responseDef: ResponseDef,
            property: String
        ): Builder {
            include(relation)
            addField(responseDef, property)
            return this
        }

        fun includeRelationWithFields(
            relation: String,
            schema: ResponseDef,
            fields: List<String>
        ): Builder {
            include(relation)
            addFields(schema, fields)
            return this
        }

        fun includeRelationField(
            relations: List<String>,
            responseDef: ResponseDef,
            property: String
        ): Builder {
            val relation = relations.joinToString(".")
            include(relation, false)
            addField(responseDef, property)
            return this
        }

        fun includeRelationFields(
            relations: List<String>,
            responseDef: ResponseDef,
            properties: List<String>
        ): Builder {
            val relation = relations.joinToString(".")
            include(relation, false)
            addFields(responseDef, properties)
            return this
        }

        /**
         * By default the relation name is also added as a field of the root schema. Dotted
         * multi-level paths pass false, because they are not root properties.
         */
        fun include(
            relation: String,
            addToRoot: Boolean = true
        ): Builder {
            if (addToRoot) {
                addRootField(relation)
            }
            includes.add(relation)
            return this
        }

        fun addFilter(predicate: FilterPredicate): Builder {
            this.filterPredicates.add(predicate)
            return this
        }

        /**
         * The same property set twice keeps the last value; build() emits it as
         * "filter[property]".
         */
        fun putFilter(property: String, value: String): Builder {
            filters[property] = value
            return this
        }

        fun putFilterForRelation(relation: String, property: String, value: String): Builder {
            // For example, relation "author" and property "name" give the key
            // "filter[author.name]".
            return putFilter("$relation.$property", value)
        }

        fun setQuery(value: String) {
            this.query = value
        }

        /**
         * All four values are overwritten, so any argument left out resets that value to null and
         * its key is dropped from the output.
         */
        fun setPaging(
            offset: Int? = null,
            limit: Int? = null,
            pageSize: Int? = null,
            view: String? = null
        ): Builder {
            this.offset = offset
            this.limit = limit
            this.pageSize = pageSize
            this.view = view
            return this
        }

        fun setCacheId(cacheId: String?): Builder {
            this.cacheId = cacheId
            return this
        }

        fun setSort(sortProp: SortProp): Builder {
            this.sort = sortProp.toParamName()
            return this
        }

        /**
         * Joins the sort names with commas and replaces any sort set earlier by setSort.
         */
        fun setSorts(properties: List<SortProp>): Builder {
            this.sort = properties.map { it.toParamName() }.joinToString(",")
            return this
        }

        /**
         * A single relation takes precedence over the relations list. For example, relations ["a",
         * "b"], property "x" and DESC give "-a.b.x", while ASC gives "a.b.x" because its prefix is
         * empty.
         */
        private fun SortProp.toParamName(): String {
            // order prefix, then "relation.prop" or "relation.relation.prop" if needed,
            // else just prop name
            return relation?.let { order.value + it + "." + property }
                ?: relations?.let { order.value + it.joinToString(".") + "." + property }
                ?: order.value + property
        }

        fun build(): QueryParams {
            return QueryParams().apply {
                if (filters.isNotEmpty()) {
                    filters.forEach { (key, value) ->
                        put("filter[$key]", value)
                    }
                }
                if (fieldsByType.isNotEmpty()) {
                    fieldsByType.forEach { (type, fields) ->
                        put("fields[$type]", fields.joinToString(","))
                    }
                }
                if (includes.isNotEmpty()) {
                    put("include", includes.joinToString(","))
                }
                if (filterPredicates.isNotEmpty()) {
                    filterPredicates.let {
                        // All predicates are merged into one through FilterPredicate.combine
                        // before serializing. The resulting strings are joined under the plain
                        // "filter" key as "[e1,e2]", separate from the "filter[key]" entries.
                        val expr = filterSerializer.serialize(FilterPredicate.combine(it))
                        filterExpressions.addAll(expr)
                    }
                }
                if (filterExpressions.isNotEmpty()) {
                    put("filter", "[${filterExpressions.joinToString(",")}]")
                }
                if (aggregates.isNotEmpty()) {
                    aggregates.forEach { (property, predicate) ->
                        val expr = filterSerializer.serialize(FilterPredicate.combine(predicate))
                        put("aggregate[$property]", "[${expr.joinToString(",")}]")
                    }
                }
                if (hasQuery()) {
                    // hasQuery() has just confirmed that query is non-null and non-empty.
                    put("query", query!!)
                }
                // Only paging values that are not null produce keys.
                offset?.also       { put("page[offset]", it.toString()) }
                limit?.also        { put("page[limit]", it.toString()) }
                pageSize?.also     { put("page[size]", it.toString()) }
                sort?.also         { put("sort", it) }
                view?.also         { put("view", it) }
                cacheId?.also      { put("cache-id", it) }

                if (loggingEnabled) {
                }

            }
        }

    }

    /**
     * value is the prefix put before a sort name: empty for ascending and "-" for descending.
     */
    enum class SortOrder(val value: String) { ASC(""), DESC("-") }

    /**
     * Either relation, a ready dotted path, or relations, joined with dots, may qualify property;
     * if both are set, relation is used.
     */
    data class SortProp(
        val relation: String? = null,
        val relations: List<String>? = null,
        val property: String,
        val order: SortOrder = SortOrder.ASC
    )

}

/*
 * Builds filter predicates as a tree. Leaves test one FilterableProp against string or boolean
 * values, and ComboPredicate nodes join child predicates under AND, OR, INTERSECT or COMBINE. The
 * companion factories choose the operator and decide whether a string goes into the single value
 * or into the values list. Callers then read the tree through the subclass fields and each
 * operator's value token.
 */
package com.rentefen.obs.core.model.search

sealed class FilterPredicate(open val operator: SearchOperator) {

    companion object {

        // Methods for Combinations

        fun and(vararg predicates: FilterPredicate): FilterPredicate = and(predicates.asList())
        /**
         * The vararg overloads forward through asList, so both forms build the same
         * ComboPredicate. The list is not checked, so an empty list gives a combo with no
         * children.
         */
        fun and(predicates: List<FilterPredicate>): FilterPredicate = ComboPredicate(SearchOperator.AND, predicates)

        fun or(vararg predicates: FilterPredicate): FilterPredicate = or(predicates.asList())
        fun or(predicates: List<FilterPredicate>): FilterPredicate = ComboPredicate(SearchOperator.OR, predicates)

        fun intersect(vararg predicates: FilterPredicate): FilterPredicate =
            intersect(predicates.asList())

        fun intersect(predicates: List<FilterPredicate>): FilterPredicate =
            ComboPredicate(SearchOperator.INTERSECT, predicates)

        fun combine(vararg predicates: FilterPredicate): FilterPredicate =
            combine(predicates.asList())

        fun combine(predicates: List<FilterPredicate>): FilterPredicate =
            ComboPredicate(SearchOperator.COMBINE, predicates)

        // Methods for String properties
        fun below(prop: FilterableProp, value: String): FilterPredicate =
            StringPropFilterPredicate(prop, SearchOperator.BELOW, value = value)

        /**
         * BELOW and OVER store their string in value and leave values null, the same as EQ and
         * ISNOT below.
         */
        fun over(prop: FilterableProp, value: String): FilterPredicate =
            StringPropFilterPredicate(prop, SearchOperator.OVER, value = value)

        /**
         * The bounds go into values as a two-element list, start first and end second, and value
         * stays null.
         */
        fun between(prop: FilterableProp, start: String, end: String): FilterPredicate =
            StringPropFilterPredicate(prop, SearchOperator.BETWEEN, values = listOf(start, end))

        /**
         * The compiler picks between this overload and the Boolean one by the type of value. The
         * same holds for isNotEqual.
         */
        fun equals(prop: FilterableProp, value: String): FilterPredicate =
            StringPropFilterPredicate(prop, SearchOperator.EQ, value = value)

        fun isNotEqual(prop: FilterableProp, value: String): FilterPredicate =
            StringPropFilterPredicate(prop, SearchOperator.ISNOT, value = value)

        /**
         * IN and NOTIN keep the whole list in values. An empty list is passed through unchanged.
         */
        fun contains(prop: FilterableProp, values: List<String>): FilterPredicate =
            StringPropFilterPredicate(prop, SearchOperator.IN, values = values)

        fun doesNotContain(prop: FilterableProp, values: List<String>): FilterPredicate =
            StringPropFilterPredicate(prop, SearchOperator.NOTIN, values = values)

        // Methods for boolean properties
        fun isNotNull(prop: FilterableProp): FilterPredicate =
            BooleanPropFilterPredicate(prop, SearchOperator.ISNOTNULL, true)

        /**
         * isNotNull above stores a fixed true, because a boolean predicate always carries a value
         * even when its operator ignores it.
         */
        fun equals(prop: FilterableProp, value: Boolean): FilterPredicate =
            BooleanPropFilterPredicate(prop, SearchOperator.EQ, value)

        fun isNotEqual(prop: FilterableProp, value: Boolean): FilterPredicate =
            BooleanPropFilterPredicate(prop, SearchOperator.ISNOT, value)
    }

    /**
     * The factories set exactly one of values or value. If the class is built directly with
     * defaults, the operator is IN and both fields are null.
     */
    class StringPropFilterPredicate(
        val prop: FilterableProp,
        override val operator: SearchOperator = SearchOperator.IN,
        val values: List<String>? = null,
        val value: String? = null
    ) :
        FilterPredicate(operator)

    class BooleanPropFilterPredicate(
        val prop: FilterableProp,
        override val operator: SearchOperator,
        val value: Boolean
    ) :
        FilterPredicate(operator)

    /**
     * Children can be ComboPredicates too, so combinations nest to any depth.
     */
    class ComboPredicate(
        override val operator: SearchOperator,
        val predicates: List<FilterPredicate>
    ) : FilterPredicate(operator)

    /**
     * value is the lowercase token for each operator. BELOW and OVER use lt and gt, not their
     * names.
     */
    enum class SearchOperator(val value: String) {
        ISNOT("isnot"),
        NOTIN("notin"),
        IN("in"),
        EQ("eq"),
        BETWEEN("between"),
        BELOW("lt"),
        OVER("gt"),
        OR("or"),
        AND("and"),
        INTERSECT("intersect"),
        ISNOTNULL("isnotnull"),
        COMBINE("combine")
    }
}

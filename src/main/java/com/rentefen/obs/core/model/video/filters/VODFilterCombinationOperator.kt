/*
 * Two-value choice, AND or INTERSECT, held by VODFilter.operator, which defaults to AND.
 */
package com.rentefen.obs.core.model.video.filters

enum class VODFilterCombinationOperator {

    AND,

    INTERSECT

}

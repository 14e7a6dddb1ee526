/*
 * Wraps the single required aggregate type that a filter selects on.
 */
package com.rentefen.obs.core.model.photogallery

data class AggregatesFilter(
    val aggregateType: AggregateType
)

/*
 * JSON:API resource for an aggregate record, with attribute names taken from AggregateResponseDef.
 * toCoreModel maps it to the core Aggregate model.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.photogallery.AggregateType
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Represents the backend response model for an Aggregates DTO
 */
@JsonApi(type = AggregateResponseDef.TYPE)
data class AggregateResponse(
    @field:Json(name = AggregateResponseDef.KEY)
    var key: String = "",
    @field:Json(name = AggregateResponseDef.VALUE)
    var value: AggregateValue? = null,
    @field:Json(name = AggregateResponseDef.AGGREGATE_TYPE)
    var aggregateType: String? = null
) : Resource() {

    /**
     * key is passed twice, once raw and once through backendStringToDateOrNull. The date and count
     * fields stay null when value or the field itself is absent. The type is resolved by
     * AggregateType.fromValue even when aggregateType is null.
     */
    fun toCoreModel() = Aggregate(
        key,
        key.backendStringToDateOrNull(),
        endDate = value?.endDate?.let { it.backendStringToDate() },
        startDate = value?.startDate?.let { it.backendStringToDate() },
        eventCount = value?.eventCount,
        medalCount = value?.medalCount,
        organisationCount = value?.organisationCount,
        type = AggregateType.fromValue(aggregateType)
    )
}

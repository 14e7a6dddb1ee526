package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.photogallery.Aggregate

/**
 * Each element is mapped in order, and an empty list gives an empty list.
 */
internal fun List<AggregateEntity>.toAggregates() = map(AggregateEntity::toAggregate)

internal fun List<Aggregate>.toEntities() =
    map(AggregateEntity.Companion::fromAggregate)

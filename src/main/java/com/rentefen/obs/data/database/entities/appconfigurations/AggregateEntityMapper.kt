/*
 * Converts whole lists between AggregateEntity rows and Aggregate models one item at a time,
 * keeping order and size.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.photogallery.Aggregate

internal object AggregateEntityMapper {
    fun toAggregates(entities: List<AggregateEntity>) = entities.map(AggregateEntity::toAggregate)

    fun toEntities(aggregates: List<Aggregate>) =
        aggregates.map(AggregateEntity.Companion::fromAggregate)
}

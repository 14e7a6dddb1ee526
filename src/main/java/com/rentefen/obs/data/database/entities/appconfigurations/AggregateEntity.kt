/*
 * Stores an Aggregate as a Room table row and converts it in both directions. toAggregate rebuilds
 * the model and fromAggregate flattens it, copying every field unchanged except type, which is
 * stored as the enum constant's name and parsed back on read.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.photogallery.AggregateType
import java.util.Date

@Entity
data class AggregateEntity(
    @PrimaryKey val key: String,
    val keyAsDate: Date?,
    val endDate: Date?,
    val startDate: Date?,
    val eventCount: Int?,
    val medalCount: Int?,
    val organisationCount: Int?,
    val type: String?
) {

    fun toAggregate(): Aggregate =
        Aggregate(
            key = key,
            keyAsDate = keyAsDate,
            endDate = endDate,
            startDate = startDate,
            eventCount = eventCount,
            medalCount = medalCount,
            organisationCount = organisationCount,
            type = AggregateType.fromValue(type)
        )

    companion object {
        fun fromAggregate(aggregate: Aggregate): AggregateEntity =
            AggregateEntity(
                key = aggregate.key,
                keyAsDate = aggregate.keyAsDate,
                startDate = aggregate.startDate,
                endDate = aggregate.endDate,
                eventCount = aggregate.eventCount,
                medalCount = aggregate.medalCount,
                organisationCount = aggregate.organisationCount,
                type = aggregate.type?.name
            )
    }
}

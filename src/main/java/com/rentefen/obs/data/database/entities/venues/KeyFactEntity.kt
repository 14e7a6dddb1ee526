package com.rentefen.obs.data.database.entities.venues

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.internalapp.KeyFact

@Entity
data class KeyFactEntity(
    val title: String?,
    val description: String?,
    val relatedVenueId: String,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val rowId: Int,
) {

    /**
     * Only title and description carry over; relatedVenueId and rowId stay behind in the entity.
     */
    fun toKeyFact(): KeyFact {
        return KeyFact(
            title = this.title,
            description = this.description,
        )
    }

    companion object
}

package com.rentefen.obs.data.database.entities.venues

import com.rentefen.obs.core.model.internalapp.KeyFact

data class KeyFactEntity(
    val title: String?,
    val description: String?,
    val relatedVenueId: String,
    val id: Int,
) {

    /**
     * Only title and description carry over; relatedVenueId and id stay behind in the entity.
     */
    fun toKeyFact(): KeyFact {
        return KeyFact(
            title = this.title,
            description = this.description,
        )
    }

    companion object
}

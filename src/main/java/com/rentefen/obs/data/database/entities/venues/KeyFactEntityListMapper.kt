/*
 * Converts stored key fact rows into key fact models, keeping list order.
 */
package com.rentefen.obs.data.database.entities.venues

import com.rentefen.obs.core.model.internalapp.KeyFact

object KeyFactEntityListMapper {
    fun toKeyFacts(keyFacts: List<KeyFactEntity>): List<KeyFact> = keyFacts.map { it.toKeyFact() }
}

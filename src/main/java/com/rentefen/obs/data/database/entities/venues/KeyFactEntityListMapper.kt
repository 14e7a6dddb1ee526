package com.rentefen.obs.data.database.entities.venues

import com.rentefen.obs.core.model.internalapp.KeyFact

/**
 * Maps one to one, keeping order; an empty list gives an empty list.
 */
fun List<KeyFactEntity>.toKeyFacts(): List<KeyFact> = map { it.toKeyFact() }

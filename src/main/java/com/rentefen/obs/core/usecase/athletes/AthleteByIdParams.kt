/*
 * Holds two optional athlete identifiers, both null by default, for the athlete lookup use cases.
 */
package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.model.general.AthleteId
import com.rentefen.obs.core.model.general.IndividualId

data class AthleteByIdParams(
    val athleteId: AthleteId? = null,
    val individualId: IndividualId? = null
)

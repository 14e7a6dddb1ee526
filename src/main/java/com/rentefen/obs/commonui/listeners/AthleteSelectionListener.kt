/*
 * Single-method callback that receives the selected athlete's name and an individual id, which may
 * be null.
 */
package com.rentefen.obs.commonui.listeners

import com.rentefen.obs.core.model.general.IndividualId

fun interface AthleteSelectionListener {

    data class AthleteSelectionParams(
        val individualId: IndividualId?,
        val name: String
    )

    fun onAthleteSelected(params: AthleteSelectionParams)
}

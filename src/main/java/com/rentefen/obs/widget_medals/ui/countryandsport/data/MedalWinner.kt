/*
 * Models a medal winner as either an athlete or a country, each with a display name and an
 * optional id.
 */
package com.rentefen.obs.widget_medals.ui.countryandsport.data

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.IndividualId

sealed class MedalWinner {

    data class AthleteMedalWinner(val athleteId: IndividualId?, val name: String) : MedalWinner()

    data class CountryMedalWinner(val countryId: CountryId?, val name: String) : MedalWinner()
}

/*
 * One awarded medal for display; medalType is required, while the participant, country, event and
 * sport fields may be null.
 */
package com.rentefen.obs.widget_medals.model

import com.rentefen.obs.core.model.general.ParticipantType
import com.rentefen.obs.core.model.medalstable.MedalType

data class RecentMedalViewData(
    val participantType: ParticipantType?,
    val athleteName: String?,
    val countryCode: String?,
    val eventName: String?,
    val sportName: String?,
    val medalType: MedalType
)

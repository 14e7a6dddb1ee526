package com.rentefen.obs.core.model.medalstable

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.schedule.Event
import com.rentefen.obs.core.model.schedule.EventUnit

/*
  Check whether the team game is done the same. If not extend this model with the requiered
  extra fields
*/

/**
 * Class representing a medal
 */
data class Medal(
  val id: MedalId,
  val medalType: MedalType,
  val competitor: Competitor? = null,
  val athlete: Athlete? = null,
  val event: Event? = null,
  val eventUnit: EventUnit? = null,
  val sport: Sport? = null,
  val country: Country? = null
)

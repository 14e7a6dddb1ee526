package com.rentefen.obs.core.model.medalstable

import com.rentefen.obs.core.model.general.Athlete

/**
 * Class representing a competitor for which medals are displayed.
 */
data class Competitor(
  //Id rather than unique?
  val id: String,
  val participantName: String? = null,
  val startNumber: Number? = 0,
  val bib: String? = null,
  val substitute: String? = null,
  val athlete: Athlete? = null,
  val status: String? = null,
  val order: Int? = 0,
  val startOrder: Int? = 0
)

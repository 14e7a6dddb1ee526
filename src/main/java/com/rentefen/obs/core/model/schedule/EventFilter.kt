/*
 * Carries optional sport id and date criteria for selecting events.
 */
package com.rentefen.obs.core.model.schedule

import java.util.Date

data class EventFilter(
    val sportId: String? = null,
    val date: Date? = null
)

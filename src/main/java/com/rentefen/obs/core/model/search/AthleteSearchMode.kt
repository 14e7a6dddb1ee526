/*
 * Two modes, INDIVIDUAL and PARTICIPANT, for the athleteSearchMode of a search filter.
 */
package com.rentefen.obs.core.model.search

enum class AthleteSearchMode {
    INDIVIDUAL,
    PARTICIPANT
}

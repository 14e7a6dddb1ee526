/*
 * Ties each listed page to a FilterSetId built from a fixed string.
 */
package com.rentefen.obs.core.model.filter.constants

import com.rentefen.obs.core.model.filter.FilterSetId

enum class FilterablePage(
    val filterSetId: FilterSetId
) {
    MEDALS_OVERVIEW(FilterSetId("MedalsTableOverviewSort")),
    ATHLETE_LIST(FilterSetId("AthleteListSport")),
    /**
     * The schedule landing has two entries, one for date and one for sport, each with its own id.
     */
    SCHEDULE_LANDING_OLYMPIC_DATE(FilterSetId("ScheduleLandingOlympicDate")),
    SCHEDULE_LANDING_SPORT(FilterSetId("ScheduleLandingSport")),
    VIDEO_ARCHIVE(FilterSetId("VideoArchive")),
}

/*
 * Turns a list of Athlete entries into CompetitorWidgetViewData for the competitor widget.
 * buildViewData can order entries by competitionOrder, narrows them to the two TEAM entries when
 * team mode applies, and then derives the countries, view mode, per-entry view data, names and
 * country codes from that one eligible list. Helpers keep no state, so callers must pass the same
 * useTeams and highlightFamilyName values to keep names consistent.
 */
package com.rentefen.obs.commonui.competitors.model

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.ParticipantType

object CompetitorWidgetMapper {

    fun buildViewData(
        participants: List<Athlete>?,
        checkForTeams: Boolean,
        highlightFamilyName: Boolean,
        sortByCompetitionOrder: Boolean = true
    ): CompetitorWidgetViewData {
        // Null or empty input gives NONE with every list null, not empty lists.
        if (participants.isNullOrEmpty()) {
            return CompetitorWidgetViewData(CompetitorViewMode.NONE, null, null, null)
        }

        val sortedList = if (sortByCompetitionOrder) {
            // compareValues puts a null competitionOrder before any value, and sortedWith is
            // stable, so ties keep their input order.
            participants.sortedWith(CompetitionOrderComparator())
        } else {
            participants
        }
        // Team mode needs more than two entries with exactly two of them TEAM, for example two
        // teams plus four athletes; the filter then keeps only those two.
        val useTeams = checkForTeams && hasTwoTeamEntries(sortedList)
        val eligibleList = if (useTeams) {
            sortedList.filter { it.participantType == ParticipantType.TEAM }
        } else {
            sortedList
        }
        // With exactly two entries, duplicates are kept, so both sides of a head-to-head keep a
        // country even when they share it.
        val countries = collectCountries(eligibleList, distinct = eligibleList.size != 2)
        val viewMode = resolveViewMode(eligibleList, countries, useTeams)
        val viewData = buildCompetitorViewDataList(eligibleList, useTeams, highlightFamilyName)
        // Null names become empty strings so athleteNames stays index-aligned with eligibleList;
        // countryCodes can be shorter because entries without a country are dropped.
        val athleteNames = eligibleList.map { resolveAthleteName(it, useTeams, highlightFamilyName).orEmpty() }
        val countryCodes = countries.map { it.code }

        return CompetitorWidgetViewData(viewMode, viewData, athleteNames, countryCodes)
    }

    fun buildCompetitorViewDataList(
        eligibleList: List<Athlete>,
        useTeams: Boolean,
        highlightFamilyName: Boolean
    ): List<CompetitorViewData> {
        return eligibleList.map { competitor ->
            CompetitorViewData(
                athleteName = resolveAthleteName(competitor, useTeams, highlightFamilyName),
                countryCode = competitor.country?.code
            )
        }
    }

    fun resolveAthleteName(
        competitor: Athlete,
        useTeams: Boolean,
        highlightFamilyName: Boolean
    ): String? {
        // Teams fall back from team name to full name, then country name, then code; individuals
        // choose their name order by highlightFamilyName, and the result can still be null.
        return if (useTeams) {
            competitor.teamName
                ?: competitor.fullName
                ?: competitor.country?.name
                ?: competitor.country?.code
        } else {
            if (highlightFamilyName) {
                competitor.familyNameWithInitials ?: competitor.fullName
            } else {
                competitor.fullName ?: competitor.familyNameWithInitials
            }
        }
    }

    fun resolveViewMode(
        eligibleList: List<Athlete>,
        countries: List<Country>,
        useTeams: Boolean
    ): CompetitorViewMode {
        return when {
            // Three athletes from two distinct countries give COUNTRIES; zero or three or more
            // countries give NONE; exactly two entries always give PARTICIPANTS.
            eligibleList.size != 2 && !useTeams -> {
                when (countries.size) {
                    2 -> CompetitorViewMode.COUNTRIES
                    1 -> CompetitorViewMode.COUNTRY
                    else -> CompetitorViewMode.NONE
                }
            }

            else -> CompetitorViewMode.PARTICIPANTS
        }
    }

    fun collectCountries(list: List<Athlete>, distinct: Boolean): List<Country> {
        val result = list.mapNotNull { it.country }
        return if (distinct) result.distinct() else result
    }

    fun hasTwoTeamEntries(list: List<Athlete>): Boolean {
        return list.size > 2 && list.filter { it.participantType == ParticipantType.TEAM }.size == 2
    }

    private class CompetitionOrderComparator : Comparator<Athlete> {
        override fun compare(o1: Athlete, o2: Athlete): Int {
            return compareValues(o1.competitionOrder, o2.competitionOrder)
        }
    }
}

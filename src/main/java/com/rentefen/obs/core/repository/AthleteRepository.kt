/*
 * Declares the athlete data contract. Its observers and loaders return LiveData, and some wrap
 * their values in Result. The filter setters take an AthletesFilter or SearchFilter and return
 * nothing.
 */
package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.search.SearchFilter

interface AthleteRepository {

    // Data access
    fun observeFilteredAthletes(filter: AthletesFilter): LiveData<List<Athlete>>
    /**
     * Wraps the list in Result, while observeSearchAthletes returns the bare list with no failure
     * information.
     */
    fun observeSearchResults(filter: SearchFilter): LiveData<Result<List<Athlete?>>>
    fun observeSearchAthletes(filter: SearchFilter): LiveData<List<Athlete?>>
    /**
     * observeAthlete and observeAthleteById both take a String id and emit a nullable Athlete,
     * while observeAthleteResult wraps a non-null Athlete in Result.
     */
    fun observeAthlete(id: String): LiveData<Athlete?>
    fun observeAthleteById(id: String): LiveData<Athlete?>
    fun observeAthleteResult(id: String): LiveData<Result<Athlete>>

    // Data loading
    fun refreshAthletes()
    fun updateSearchFilter(filter: SearchFilter)
    /**
     * Returns LiveData of Result instead of suspending, so callers observe the outcome rather than
     * await it.
     */
    fun fetchAthlete(id: String): LiveData<Result<Athlete>>

    fun searchAthletes(filter: SearchFilter): LiveData<Result<List<Athlete?>>>

    // Filter athletes
    fun updateAthletesFilter(filter: AthletesFilter)
    fun observeFilteredAthletesResult(filter: AthletesFilter): LiveData<Result<List<Athlete>>>
}

package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.search.SearchFilter

interface AthleteRepository {

    // Data access
    fun getAthletes(filter: AthletesFilter): LiveData<List<Athlete>>
    /**
     * Wraps the list in Result, while getSearchedAthletes returns the bare list with no failure
     * information.
     */
    fun getSearchAthletes(filter: SearchFilter): LiveData<Result<List<Athlete>>>
    fun getSearchedAthletes(filter: SearchFilter): LiveData<List<Athlete>>
    fun getAthleteById(id: String): LiveData<Athlete?>
    fun getAthleteByIdAsLiveData(id: String): LiveData<Athlete?>
    fun observeAthleteResult(id: String): LiveData<Result<Athlete>>

    // Data loading
    fun refreshAthletes(filter: AthletesFilter)
    fun refreshSearchAthletes(filter: SearchFilter)
    /**
     * The only refresh call here that returns something: a Result-wrapped LiveData, where the
     * other refresh calls return nothing.
     */
    fun refreshAthleteById(athleteId: String): LiveData<Result<Athlete>>

    fun searchAthletes(filter: SearchFilter): LiveData<Result<List<Athlete>>>

    fun clearAthletes()

    // Filter athletes
    fun getFilteredAthletes(filter: AthletesFilter): LiveData<Result<List<Athlete>>>
}

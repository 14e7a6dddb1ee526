/*
 * Declares a store for sports, countries, venues, contacts and video sessions. The save methods
 * fill it. Callers read it back by id, by sport code, or by matching a list of items against what
 * has been saved.
 */
package com.rentefen.obs.data.cache

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId

interface DataCache {
    fun saveSports(sports: List<Sport>)
    fun getSport(id: SportId): Sport?
    fun getSportByCode(code: String): Sport?
    fun saveCountries(countries: List<Country>)
    fun getCountry(id: CountryId): Country?
    fun saveVenues(venues: List<Venue>)
    fun saveContacts(contacts: List<Contact>)
    fun getVideoSession(id: VideoSessionId): VideoSession?
    fun saveVideoSessions(sessions: List<VideoSession>)
    /**
     * Takes whole items and a nullable list rather than ids; in InMemoryDataCache a null list
     * gives null and items not yet saved are left out.
     */
    fun getSports(sports: List<Sport>?): List<Sport>?
    fun getCountries(countries: List<Country>?): List<Country>?
}

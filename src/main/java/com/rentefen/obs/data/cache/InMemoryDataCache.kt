/*
 * Keeps each saved item in a per-type map keyed by its id, so every save adds or replaces entries
 * and each id lookup is a single map read. Nothing is ever removed, so an entry stays until a
 * later save with the same id replaces it.
 */
package com.rentefen.obs.data.cache

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.ContactId
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.internalapp.VenueId
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId

class InMemoryDataCache: DataCache {

    /**
     * mutableMapOf keeps insertion order, which decides which sport getSportByCode returns when
     * several share a code.
     */
    private val sportsById = mutableMapOf<SportId, Sport>()
    private val countriesById = mutableMapOf<CountryId, Country>()
    private val videoSessionsById = mutableMapOf<VideoSessionId, VideoSession>()
    private val venuesById = mutableMapOf<VenueId, Venue>()
    private val contactsById = mutableMapOf<ContactId, Contact>()

    /**
     * If the list holds two sports with the same id, the later one is kept; the same holds for
     * every save method here.
     */
    override fun saveSports(sports: List<Sport>) {
        sports.forEach {
            sportsById[it.id] = it
        }
    }

    override fun getSport(id: SportId): Sport? = sportsById[id]

    /**
     * Scans every cached sport, so cost grows with the number saved; gives null when no sport has
     * the code.
     */
    override fun getSportByCode(code: String): Sport? = sportsById.values.firstOrNull { it.code == code }

    override fun saveCountries(countries: List<Country>) {
        countries.forEach {
            countriesById[it.id] = it
        }
    }

    override fun getCountry(id: CountryId): Country? = countriesById[id]

    override fun saveVenues(venues: List<Venue>) {
        venues.forEach {
            venuesById[it.id] = it
        }
    }

    override fun saveContacts(contacts: List<Contact>) {
        contacts.forEach {
            contactsById[it.id] = it
        }
    }

    override fun getVideoSession(id: VideoSessionId): VideoSession? = videoSessionsById[id]

    override fun saveVideoSessions(sessions: List<VideoSession>) {
        sessions.forEach {
            videoSessionsById[it.id] = it
        }
    }

    /**
     * Replaces each given sport with the cached one that has the same id, keeping input order and
     * dropping sports that are not cached, e.g. [A, B] with only B saved gives [B].
     */
    override fun getSports(sports: List<Sport>?): List<Sport>? =
        sports?.mapNotNull { sportsById[it.id] }

    override fun getCountries(countries: List<Country>?): List<Country>? =
        countries?.mapNotNull { countriesById[it.id] }
}

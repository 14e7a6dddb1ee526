/*
 * Keeps a user's country and sport favorites in local storage, optionally mirrors each change to
 * the identity gateway, and republishes the stored lists through two LiveData fields. Each add or
 * remove runs inside request from BaseRepository, writes storage first, then posts a fresh storage
 * read. The isCountryFavorite and isSportFavorite checks read the LiveData value rather than
 * storage, so they only see lists that have been posted and delivered.
 */
package com.rentefen.obs.data.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.countries.toCountryIdList
import com.rentefen.obs.core.model.favorite.Favorite
import com.rentefen.obs.core.model.favorite.FavoriteType
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.general.toSportIdList
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.favorites.storage.FavoriteStorage
import com.rentefen.obs.data.gateway.identity.IdentityGateway

internal class FavoriteRepositoryImpl(
    private val localStorage: FavoriteStorage,
    private val identityGateway: IdentityGateway,
    diagnosticsLogger: DiagnosticsLogger
) : BaseRepository(diagnosticsLogger), FavoriteRepository {

    /**
     * Written only with postValue, so the value is set later on the main thread and may briefly
     * lag storage.
     */
    private val countryFavorites = MutableLiveData<List<CountryId>>()
    private val sportFavorites = MutableLiveData<List<SportId>>()

    /**
     * Posts the stored country and sport favorites to the livedata
     */
    override fun loadAllFavorites() {
        countryFavorites.postValue(getCountryIds())
        sportFavorites.postValue(getSportIds())
    }

    /**
     * With sync, the gateway is called before storage is written, so if postFavorite throws,
     * nothing is saved locally.
     */
    override suspend fun addFavoriteCountryById(sync: Boolean, countryId: CountryId): Result<Unit> = request {
        storeFavoriteCountry(sync, countryId.value)
        countryFavorites.postValue(getCountryIds())
    }

    override suspend fun addFavoriteSportById(sync: Boolean, sportId: SportId): Result<Unit> = request {
        storeFavoriteSport(sync, sportId.value)
        sportFavorites.postValue(getSportIds())
    }

    override suspend fun removeFavoriteCountryById(sync: Boolean, countryId: CountryId): Result<Unit> = request {
        deleteFavoriteCountry(sync, countryId.value)
        countryFavorites.postValue(getCountryIds())
    }

    override suspend fun removeFavoriteSportById(sync: Boolean, sportId: SportId) = request {
        deleteFavoriteSport(sync, sportId.value)
        sportFavorites.postValue(getSportIds())
    }

    /**
     * With sync false nothing happens. With sync true, local favorites are cleared, replaced by
     * the gateway's list, and then republished.
     */
    override suspend fun updateForNewUserStatus(sync: Boolean): Result<Unit> = request {
        if (sync) {
            reloadFavorites()
            // Always passes true here, so the check inside fetchAll never returns early on this
            // path.
            fetchAll(sync)
            loadAllFavorites()
        }
    }

    /**
     * Several postValue calls made before the main thread runs coalesce, so observers may see only
     * the last list and miss the empty one.
     */
    override fun reloadFavorites() {
        localStorage.clearFavorites()
        countryFavorites.postValue(emptyList())
        countryFavorites.postValue(getCountryIds())

        sportFavorites.postValue(emptyList())
        sportFavorites.postValue(getSportIds())
    }

    override fun getCountryIdsResult(): Result<List<CountryId>> {
        val countryIds = getCountryIds()
        countryFavorites.postValue(countryIds)

        return Result.Success(countryIds)
    }

    override fun getSportIdsResult(): Result<List<SportId>> {
        val sportIds = getSportIds()
        sportFavorites.postValue(sportIds)

        return Result.Success(sportIds)
    }

    override fun observeCountryIds(): LiveData<List<CountryId>> {
        return countryFavorites
    }

    override fun observeSportIds(): LiveData<List<SportId>> {
        return sportFavorites
    }

    /**
     * Reads storage directly and posts nothing, unlike getCountryIdsResult.
     */
    override fun getCountryIds(): List<CountryId> {
        return localStorage.getCountryFavorites().map { it.favorite }.toCountryIdList()
    }

    override fun getSportIds(): List<SportId> {
        return localStorage.getSportFavorites().map { it.favorite }.toSportIdList()
    }

    override fun isCountryFavorite(countryId: CountryId): Boolean {
        // Returns false while no value has been delivered yet, for example before loadAllFavorites
        // is called or its post is processed.
        return countryFavorites.value?.any { it == countryId } ?: false
    }

    override fun isSportFavorite(sportId: SportId): Boolean {
        return sportFavorites.value?.any { it == sportId } ?: false
    }

    private suspend fun fetchAll(sync: Boolean) {
        if (!sync)
            return
        // Storage is cleared only after getFavorites returns, so a throwing fetch leaves the
        // existing favorites in place.
        identityGateway.getFavorites().apply {
            localStorage.clearFavorites()

            // Store favorites in the data store
            storeSportFavorites(this)
            storeCountryFavorites(this)
        }
    }

    private suspend fun storeFavoriteCountry(
        sync: Boolean,
        countryId: String
    ) {
        // With sync, the Favorite returned by postFavorite is stored instead of a locally built
        // one.
        localStorage.saveCountryFavorite(if (!sync) Favorite(countryId, FavoriteType.COUNTRY) else identityGateway.postFavorite(countryId, FavoriteType.COUNTRY))
    }

    private suspend fun storeFavoriteSport(
        sync: Boolean,
        sportId: String
    ) {
        localStorage.saveSportFavorite(if (!sync) Favorite(sportId, FavoriteType.SPORT) else identityGateway.postFavorite(sportId, FavoriteType.SPORT))
    }

    private suspend fun deleteFavoriteCountry(sync: Boolean, countryId: String) {
        if (sync) {
            // The gateway is asked to delete only a favorite that exists locally. The local
            // removal runs after it, so if deleteFavorite throws, the local entry stays.
            localStorage.getCountryFavorite(countryId)?.let {
                identityGateway.deleteFavorite(it)
            }
        }

        localStorage.removeCountryFavorite(countryId)
    }

    private suspend fun deleteFavoriteSport(sync: Boolean, sportId: String) {
        if (sync) {
            localStorage.getSportFavorite(sportId)?.let {
                identityGateway.deleteFavorite(it)
            }
        }

        localStorage.removeSportFavorite(sportId)
    }

    /**
     * The gateway list mixes both kinds, so only COUNTRY entries are saved here. For a list
     * holding one SPORT and one COUNTRY entry, one is saved.
     */
    private fun storeCountryFavorites(it: List<Favorite>) {
        it.filter { it.favoriteType == FavoriteType.COUNTRY }.forEach { sportFavorite ->
            localStorage.saveCountryFavorite(sportFavorite)
        }
    }

    /**
     * Mirrors storeCountryFavorites for SPORT entries, and fetchAll calls both on the same list.
     */
    private fun storeSportFavorites(it: List<Favorite>) {
        it.filter { it.favoriteType == FavoriteType.SPORT }.forEach { sportFavorite ->
            localStorage.saveSportFavorite(sportFavorite)
        }
    }
}

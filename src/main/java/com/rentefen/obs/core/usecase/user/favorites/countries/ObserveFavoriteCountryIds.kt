/*
 * Exposes the repository's LiveData of favorite country ids through the UseCase execute entry
 * point, so callers can observe the id list.
 */
package com.rentefen.obs.core.usecase.user.favorites.countries

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.usecase.UseCase

class ObserveFavoriteCountryIds(private val repository: FavoriteRepository) :
    UseCase<Unit, LiveData<List<CountryId>>> {

    override fun execute(parameter: Unit): LiveData<List<CountryId>> {
        return repository.observeCountryIds()
    }

}

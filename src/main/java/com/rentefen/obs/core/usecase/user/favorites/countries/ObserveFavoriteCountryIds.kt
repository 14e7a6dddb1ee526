package com.rentefen.obs.core.usecase.user.favorites.countries

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.repository.FavoriteRepository

class ObserveFavoriteCountryIds(private val repository: FavoriteRepository) {

    /**
     * Returns the repository's LiveData as is; no mapping or filtering happens here.
     */
    operator fun invoke(parameter: Unit): LiveData<List<CountryId>> {
        return repository.observeCountryIds()
    }

}

/*
 * Removes a country from the favorites. It wraps the raw id in CountryId, reads the media
 * repository's downloading flag and passes both to the favorite repository. The repository's
 * Result is returned unchanged.
 */
package com.rentefen.obs.core.usecase.user.favorites.countries

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.MediaRepository

class RemoveFavoriteCountry(
    private val userRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository
) {

    suspend operator fun invoke(countryId: String): Result<Unit> {
        return favoriteRepository.removeFavoriteCountryById(
            userRepository.isDownloading(),
            CountryId(countryId)
        )
    }

}

/*
 * Returns the favorite sport ids wrapped in a Result from the repository; no sport details are
 * resolved here.
 */
package com.rentefen.obs.core.usecase.user.favorites.sports

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.FavoriteRepository

class GetFavoriteSports(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: Unit): Result<List<SportId>> {
        return favoriteRepository.getSportIdsResult()
    }

}

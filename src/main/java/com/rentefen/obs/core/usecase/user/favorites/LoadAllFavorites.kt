/*
 * Forwards a load-all request to the favorite repository and returns nothing to the caller.
 */
package com.rentefen.obs.core.usecase.user.favorites

import com.rentefen.obs.core.repository.FavoriteRepository

class LoadAllFavorites(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: Unit) {
        favoriteRepository.loadAllFavorites()
    }

}

/*
 * Returns the favorite repository's LiveData of sport ids so callers can observe the list; the
 * Unit parameter is ignored.
 */
package com.rentefen.obs.core.usecase.user.favorites.sports

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.FavoriteRepository

class ObserveFavoriteSportIds(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: Unit): LiveData<List<SportId>> {
        return favoriteRepository.observeSportIds()
    }

}

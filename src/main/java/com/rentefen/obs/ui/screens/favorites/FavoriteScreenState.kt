/*
 * Sealed outcomes of changing a country's favorite status, matched exhaustively by observers.
 */
package com.rentefen.obs.ui.screens.favorites

import com.rentefen.obs.core.model.error.DomainError

sealed class FavoriteScreenState {
    object LimitReached : FavoriteScreenState()
    data class FavoriteState(val isFavorite: Boolean) : FavoriteScreenState()
    /**
     * Carries the requested flag together with a nullable error.
     */
    data class ChangeFavoriteStateError(val isFavorite: Boolean, val error: DomainError?) : FavoriteScreenState()
}

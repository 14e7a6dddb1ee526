/*
 * Screen state is loading, loaded data, or a DomainError; the cases typed with Nothing fit any
 * UiState<T>.
 */
package com.rentefen.obs.ui.base

import com.rentefen.obs.core.model.error.DomainError

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Loaded<T>(val data: T) : UiState<T>()
    data class Error(val error: DomainError) : UiState<Nothing>()
}

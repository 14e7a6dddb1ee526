/*
 * Wraps an outcome as loading with optional cached data, success with data, or a domain error.
 */
package com.rentefen.obs.core.model

import com.rentefen.obs.core.model.error.DomainError

sealed class Result<out R> {

    data class Loading<T>(val cachedData: T? = null) : Result<T>()

    data class Success<T>(val data: T) : Result<T>()

    data class Error(val error: DomainError) : Result<Nothing>()
}

/**
 * The when needs no else branch because Result is sealed, and exactly one callback runs for each
 * outcome.
 */
inline fun <T, R> Result<R>.handleResult(
    onLoading: (R?) -> T,
    onSuccess: (R) -> T,
    onError: (DomainError) -> T
): T = when (this) {
    is Result.Loading -> onLoading(cachedData)
    is Result.Success -> onSuccess(data)
    is Result.Error -> onError(error)
}

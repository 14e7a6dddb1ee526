/*
 * Keeps a private FilterRepository reference; the class declares no methods.
 */
package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.repository.FilterRepository

class FilterCacheUseCase(
    private val repository: FilterRepository
)

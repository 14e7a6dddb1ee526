/*
 * Loads or saves a settings locale through LocaleRepository and returns the repository's Result.
 * The requested DataLoadMode decides which of the two calls runs.
 */
package com.rentefen.obs.core.usecase.multilanguage

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class LoadLocaleContent(private val repository: LocaleRepository) :
    AsyncUseCase<LoadLocaleContent.LoadParams, Unit> {

    override suspend fun execute(param: LoadParams) = loadLocale(param)

    suspend fun loadLocale(params: LoadParams): Result<Unit> {
        // FULL_LOAD calls loadLocale, while REFRESH_ONLY only calls saveLocale. The when must
        // cover every mode, so a new DataLoadMode needs a branch here.
        return when (params.loadMode) {
            DataLoadMode.FULL_LOAD -> repository.loadLocale(params.locale)
            DataLoadMode.REFRESH_ONLY -> repository.saveLocale(params.locale)
        }
    }

    /**
     * Pairs the locale with the mode that picks the repository call.
     */
    data class LoadParams(
        val locale: AppSettingsLocale,
        val loadMode: DataLoadMode,
    )
}

package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.settings.AppSettingsLocale

interface LocaleRepository {
    fun getCurrentLanguage(): String?

    /**
     * parameters may be null; the return type guarantees a non-null String.
     */
    fun translate(
        id: String,
        parameters: List<Pair<String, String>>?
    ): String

    fun getLocale(): AppSettingsLocale?
    fun setLocale(locale: AppSettingsLocale?)

    fun isLocaleLoaded(): Boolean

    fun observeLocaleLoaded(): LiveData<Boolean>

    /**
     * Both loadLocale and saveLocale need a locale.
     */
    suspend fun loadLocale(
        locale: AppSettingsLocale
    ): Result<Unit>

    suspend fun saveLocale(
        locale: AppSettingsLocale
    ): Result<Unit>
}

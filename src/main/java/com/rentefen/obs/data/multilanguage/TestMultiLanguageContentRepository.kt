/*
 * Implements LocaleRepository with no storage or network. It always reports loaded, succeeds on
 * every save and load, and returns a fixed test locale. Translation echoes the key instead of
 * looking anything up.
 */
package com.rentefen.obs.data.multilanguage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.LocaleRepository

internal class TestMultiLanguageContentRepository : LocaleRepository {

    private val readyState = MutableLiveData(true)
    private val supported = true

    override fun translate(id: String, parameters: List<Pair<String, String>>?): String {
        // Starts from the key and appends each parameter. For example, id "greet" with
        // ("name","Ann") gives greet, ({name} -> "Ann").
        var translatedWord = id
        parameters?.forEach { (key, value) -> translatedWord += ", ({$key} -> \"$value\")" }

        return translatedWord
    }

    override fun getCurrentLanguage(): String? {
        // Always "testLocale", since getLocale returns a constant.
        return getLocale()?.locale
    }

    override fun observeLocaleLoaded(): LiveData<Boolean> = readyState
    override fun isLocaleLoaded(): Boolean = supported
    override suspend fun saveLocale(locale: AppSettingsLocale): Result.Success<Unit> = Result.Success(Unit)
    override suspend fun loadLocale(locale: AppSettingsLocale): Result.Success<Unit> = Result.Success(Unit)
    override fun getLocale(): AppSettingsLocale = AppSettingsLocale("testLocale", "testLocale")
    /**
     * Has no effect, so getLocale keeps returning the same value.
     */
    override fun setLocale(language: AppSettingsLocale?) {
        applyLocale(language)
    }

    private fun applyLocale(language: AppSettingsLocale?) {}
}

package com.rentefen.obs.core.usecase.multilanguage

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.SyncRepository
import java.util.Locale
import timber.log.Timber

class UpdateSelectedLocale(
    private val configurationRepository: AppConfigRepository,
    private val multiLanguageContentRepository: LocaleRepository,
    private val appRepository: SyncRepository,
) {

    suspend operator fun invoke(parameter: Unit): Result<Unit> {
        // A settings locale whose tag equals the device default's tag wins. For example, default
        // "en-US" matches only "en-US", not "en". Otherwise the configured default locale is used,
        // and the result is null if neither exists.
        val selectedLocale: AppSettingsLocale? = configurationRepository.getSettingsLocales()
            ?.firstOrNull { it.locale == Locale.getDefault().toLanguageTag() }
            ?: configurationRepository.getDefaultLocale()

        // A null selection still differs from a non-null currentLanguage, which triggers clearing.
        if (selectedLocale?.locale != multiLanguageContentRepository.getCurrentLanguage()) {
            Timber.d("Clearing offline content due to locale change")

            appRepository.clearAll()

            // after clearing offline content store the loaded configuration again
            configurationRepository.persistConfigurations()
        }

        // This runs whether or not the locale changed, even with null. Success is returned unless
        // something above throws.
        multiLanguageContentRepository.setLocale(selectedLocale)
        return Result.Success(Unit)
    }
}

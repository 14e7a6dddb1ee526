package com.rentefen.obs.core.usecase.multilanguage

import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.LocaleRepository

class GetSelectedLocale(private val multiLanguageContentRepository: LocaleRepository) {

    /**
     * Returns the repository's current locale; the Unit parameter carries no data.
     */
    fun getLocale(parameter: Unit): AppSettingsLocale {
        return multiLanguageContentRepository.getLocale()
    }
}

/*
 * Reads the selected locale from LocaleRepository through execute or getLocale, which are the same
 * call. The result may be null, as the repository returns it.
 */
package com.rentefen.obs.core.usecase.multilanguage

import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.UseCase

class GetSelectedLocale(private val multiLanguageContentRepository: LocaleRepository) :
    UseCase<Unit, AppSettingsLocale?> {

    override fun execute(parameter: Unit) = getLocale(parameter)

    fun getLocale(parameter: Unit): AppSettingsLocale? {
        return multiLanguageContentRepository.getLocale()
    }
}

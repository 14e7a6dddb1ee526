package com.rentefen.obs.core.usecase.multilanguage

import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.repository.LocaleRepository

class GetLocalizedText(private val multiLanguageTextRepository: LocaleRepository) {

    /**
     * Passes the id and replacements from the params straight to translate().
     */
    fun getText(parameter: ContentParams): String {
        return multiLanguageTextRepository.translate(parameter.id, parameter.replacements)
    }
}

/*
 * Turns a content id into translated text through LocaleRepository, filling in the replacements
 * from ContentParams. execute and getText give the same result.
 */
package com.rentefen.obs.core.usecase.multilanguage

import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.UseCase

class GetLocalizedText(private val multiLanguageTextRepository: LocaleRepository) :
    UseCase<ContentParams, String> {

    override fun execute(parameter: ContentParams) = getText(parameter)

    fun getText(parameter: ContentParams): String {
        // The id and the replacements are handed to translate as they are.
        return multiLanguageTextRepository.translate(parameter.id, parameter.replacements)
    }
}

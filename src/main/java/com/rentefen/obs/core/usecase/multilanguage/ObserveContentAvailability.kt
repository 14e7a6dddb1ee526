/*
 * Exposes LocaleRepository's locale-loaded flag as LiveData to observe, in contrast to
 * IsContentAvailable's one-time check.
 */
package com.rentefen.obs.core.usecase.multilanguage

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.repository.LocaleRepository

class ObserveContentAvailability(private val multiLanguageTextRepository: LocaleRepository) {

    fun observeContentAvailability(parameter: Unit): LiveData<Boolean> {
        return multiLanguageTextRepository.observeLocaleLoaded()
    }
}

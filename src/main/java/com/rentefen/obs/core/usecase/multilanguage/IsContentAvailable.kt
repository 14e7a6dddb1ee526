package com.rentefen.obs.core.usecase.multilanguage

import com.rentefen.obs.core.repository.LocaleRepository

class IsContentAvailable(private val repository: LocaleRepository) {

    /**
     * True when the repository reports the locale as loaded.
     */
    fun isContentAvailable(parameter: Unit): Boolean {
        return repository.isLocaleLoaded()
    }
}

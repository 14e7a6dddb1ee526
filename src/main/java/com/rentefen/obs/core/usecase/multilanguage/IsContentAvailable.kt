/*
 * Checks once whether LocaleRepository reports its locale content as loaded. execute simply
 * forwards to isContentAvailable.
 */
package com.rentefen.obs.core.usecase.multilanguage

import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.UseCase

class IsContentAvailable(private val repository: LocaleRepository) : UseCase<Unit, Boolean> {

    override fun execute(parameter: Unit) = isContentAvailable(parameter)

    fun isContentAvailable(parameter: Unit): Boolean {
        return repository.isLocaleLoaded()
    }
}

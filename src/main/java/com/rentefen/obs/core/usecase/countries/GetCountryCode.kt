/*
 * Reads the current locale tag from AppConfigRepository and returns it as the country code,
 * possibly null.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase

class GetCountryCode(private val repository: AppConfigRepository) : UseCase<Unit, String?> {

    override fun execute(parameter: Unit) = repository.getCurrentLocaleTag()
}

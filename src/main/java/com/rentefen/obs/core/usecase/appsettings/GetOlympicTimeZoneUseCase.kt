/*
 * Supplies the time zone held by the repository and falls back to the device's default zone when
 * the repository returns null.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase
import java.util.Locale
import java.util.TimeZone

class GetOlympicTimeZoneUseCase(
    private val repository: AppConfigRepository
) : UseCase<Unit, OlympicTimeZone> {
    override fun execute(parameter: Unit): OlympicTimeZone {
        // The fallback's label is the default zone's display name in the default locale, so it
        // changes with device settings.
        return repository.getTimeZone() ?: OlympicTimeZone(
            TimeZone.getDefault(),
            TimeZone.getDefault().getDisplayName(Locale.getDefault())
        )
    }
}

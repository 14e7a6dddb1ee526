/*
 * Reports whether the startup data is present by combining five checks with a short-circuit AND.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.usecase.UseCase
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.multilanguage.IsContentAvailable
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase

class HasLoadedAllDataUseCase(
    private val getAllCountries: GetCountries,
    private val getAllSports: GetCachedSportsUseCase,
    private val hasLoadedAppConfigurations: HasLoadedAppConfigurationsUseCase,
    private val hasLoadedLanguageContent: IsContentAvailable,
    private val hasLoadedWidgetConfigs: HasLoadedWidgetConfigsUseCase,
) : UseCase<Unit, Boolean> {
    override fun execute(parameter: Unit): Boolean {
        // Countries and sports count as loaded when their value is non-null, while the other three
        // checks return Booleans. Evaluation stops at the first failing check, so later checks are
        // never called. For example, null countries skips all four remaining checks.
        return getAllCountries.execute(Unit) != null &&
            getAllSports.execute(Unit) != null &&
            hasLoadedAppConfigurations.execute(Unit) &&
            hasLoadedLanguageContent.execute(Unit) &&
            hasLoadedWidgetConfigs.execute(Unit)
    }
}

/*
 * Koin definition function that assembles the PreloadTask as a PreloaderImpl, wiring in the
 * loaders and helpers it needs from the scope. The parameters holder is not read, so the result
 * depends only on what the scope can resolve.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.data.util.preload.PreloadTask
import com.rentefen.obs.data.util.preload.PreloaderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PreloadServiceDefinition : Function2<Scope, ParametersHolder, PreloadTask> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreloadTask {
        // Every argument except loadVenuesAndContacts is resolved by its parameter type alone, so
        // each needs an unqualified definition; that last flag instead reads the Boolean
        // registered under Config.ENABLE_INTERNAL_APP.
        return PreloaderImpl(
            loadAllCountries = scope.get(),
            loadAllSports = scope.get(),
            loadAllVenues = scope.get(),
            loadAllContacts = scope.get(),
            loadAppConfigurations = scope.get(),
            loadLanguageContent = scope.get(),
            updateSelectedLocale = scope.get(),
            getSelectedLocale = scope.get(),
            loadAllWidgetConfigs = scope.get(),
            loadOlympicDateAggregates = scope.get(),
            authenticateApplication = scope.get(),
            loadAllFavorites = scope.get(),
            checkAppVersion = scope.get(),
            getDisasterRecoveryMode = scope.get(),
            loadVenuesAndContacts = scope.get<Boolean>(named(Config.ENABLE_INTERNAL_APP)),
        )
    }
}

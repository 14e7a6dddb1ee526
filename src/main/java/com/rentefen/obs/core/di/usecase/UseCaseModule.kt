/*
 * Registers the settings-related use cases in a Koin module so that callers can resolve them by
 * type. Every binding is a factory, so each request builds a fresh use case around repositories
 * looked up from the container. Most wrap only AppConfigRepository or SyncRepository, while
 * HasLoadedAllDataUseCase is assembled from other use cases rather than from repositories. Nothing
 * is created when the module is declared; each lambda runs only when its type is requested.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.NotificationsRepository
import com.rentefen.obs.core.repository.SyncRepository
import com.rentefen.obs.core.usecase.appsettings.AppConfigurationUseCase
import com.rentefen.obs.core.usecase.appsettings.CheckAppVersionUseCase
import com.rentefen.obs.core.usecase.appsettings.ClearCacheUseCase
import com.rentefen.obs.core.usecase.appsettings.GetAppConfigurationsUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.appsettings.GetVideoAdConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsBySlugUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsUseCase
import com.rentefen.obs.core.usecase.appsettings.HasLoadedAllDataUseCase
import com.rentefen.obs.core.usecase.appsettings.HasLoadedAppConfigurationsUseCase
import com.rentefen.obs.core.usecase.appsettings.HasLoadedWidgetConfigsUseCase
import com.rentefen.obs.core.usecase.appsettings.IsFeatureEnabledUseCase
import com.rentefen.obs.core.usecase.appsettings.LoadAppSettingsUseCase
import com.rentefen.obs.core.usecase.appsettings.ObserveDisasterRecoveryModeUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.appsettings.ResetAppSettingsUseCase
import com.rentefen.obs.core.usecase.appsettings.SaveAppSettingsUseCase
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.multilanguage.IsContentAvailable
import com.rentefen.obs.core.usecase.offlinestorage.ClearOfflineStorage
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.tags.NotificationTagsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Public handle for the private module, so other code adds these bindings by loading
 * SettingsUseCaseModule.module into the Koin application.
 */
object SettingsUseCaseModule {
    val module: Module = useCaseModule
}

/**
 * Every get<T>() here is resolved by type when the factory runs, not when the module loads. A
 * repository type with no binding in the running Koin application only fails once a use case that
 * needs it is requested.
 */
private val useCaseModule: Module = module {
    // Because this is a factory, two injections of ClearCacheUseCase receive separate instances,
    // and any state they share lives only in the repository they are given.
    factory {
        ClearCacheUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        GetOlympicDatesUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        GetOlympicDateUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        GetOlympicTimeZoneUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        SaveAppSettingsUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        GetVideoAdConfigUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        ResetAppSettingsUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        GetAppConfigurationsUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        HasLoadedAppConfigurationsUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        HasLoadedWidgetConfigsUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        GetWidgetConfigsUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        GetWidgetConfigsBySlugUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        GetWidgetConfigUseCase(
            get<AppConfigRepository>()
        )
    }
    factory {
        IsFeatureEnabledUseCase(
            get<AppConfigRepository>()
        )
    }
    // HasLoadedAppConfigurationsUseCase and HasLoadedWidgetConfigsUseCase come from factories in
    // this module. GetCountries, GetCachedSportsUseCase and IsContentAvailable must be bound by
    // another module loaded alongside this one, or resolving this use case fails. The constructor
    // takes its arguments by position, so the order of these five get calls must stay as it is.
    factory {
        HasLoadedAllDataUseCase(
            get<GetCountries>(),
            get<GetCachedSportsUseCase>(),
            get<HasLoadedAppConfigurationsUseCase>(),
            get<IsContentAvailable>(),
            get<HasLoadedWidgetConfigsUseCase>()
        )
    }
    // This factory and the next two resolve SyncRepository instead of AppConfigRepository.
    factory {
        LoadAppSettingsUseCase(
            get<SyncRepository>()
        )
    }
    factory {
        AppConfigurationUseCase(
            get<SyncRepository>()
        )
    }
    factory {
        ClearOfflineStorage(
            get<SyncRepository>()
        )
    }
    // This is the only use case here that depends on NotificationsRepository.
    factory {
        NotificationTagsUseCase(
            get<NotificationsRepository>()
        )
    }
    // This is the only binding here that needs both repositories, so CheckAppVersionUseCase
    // resolves only when AppConfigRepository and SyncRepository are both registered.
    factory {
        CheckAppVersionUseCase(
            get<AppConfigRepository>(),
            get<SyncRepository>(),
        )
    }
    factory {
        ObserveDisasterRecoveryModeUseCase(
            get<AppConfigRepository>()
        )
    }
    // Like the other factories, this one builds a new RefreshAppSettingsUseCase on each request.
    factory {
        RefreshAppSettingsUseCase(
            get<AppConfigRepository>()
        )
    }
}

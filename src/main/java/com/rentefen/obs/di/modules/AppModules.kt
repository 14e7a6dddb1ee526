/*
 * Wires the app's Koin dependencies: repositories, view models, UI helpers, sharing and deeplink
 * services, loggers and an image URL transformer. A single definition gives one shared instance
 * per Koin container, and a factory builds a new one on each request. Constructor arguments come
 * from get(), so each must be bound somewhere in the same container, some under named qualifiers
 * taken from Config values or AppScopeType.BACKGROUND. Bindings that read string resources through
 * androidContext() need the Android context registered when Koin starts.
 */
package com.rentefen.obs.di.modules

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.navigation.ErrorSnackbarHelper
import com.rentefen.obs.commonui.navigation.ToolbarHelper
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.general.AppScopeType
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.data.info.NoOpInfoRegistry
import com.rentefen.obs.data.notifications.NotificationsSource
import com.rentefen.obs.data.notifications.NotificationsSourceImpl
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.rentefen.obs.ui.screens.home.HomeRepository
import com.rentefen.obs.ui.screens.home.HomeVideoWidgetLoaderImpl
import com.rentefen.obs.ui.screens.medalspreview.MedalsPreviewViewModel
import com.rentefen.obs.util.SessionCleaner
import com.rentefen.obs.util.sharing.DefaultDeeplinkHandler
import com.rentefen.obs.util.sharing.DeeplinkHandler
import com.rentefen.obs.util.sharing.SharingService
import com.rentefen.obs.util.sharing.SharingServiceImpl
import com.rentefen.obs.util.tracking.YouboraLogger
import com.microsoft.appcenter.analytics.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import tv.obs.ovp.bei.R
import java.util.Locale

object AppModules {
    val appModule = module {

        // Declared single, so every consumer of HomeRepository shares one
        // HomeVideoWidgetLoaderImpl and whatever state it holds.
        single<HomeRepository> {
            HomeVideoWidgetLoaderImpl(
                getWidgetConfig = get(),
                allLiveVideoSessions = get(),
                videoSessionsMapper = get(),
                loadVods = get(),
                clearVodsCache = get(),
                getFavoriteCountries = get(),
            )
        }

        // Declared factory, so each injection builds a fresh view model and no state carries over
        // between screens.
        factory<MedalsPreviewViewModel> {
            MedalsPreviewViewModel(
                getAllCountries = get(),
                refreshCountriesStatistics = get(),
                clearCountriesCache = get(),
                favoritesHelper = get(),
                getFavoriteCountries = get(),
                imageHelper = get(),
            )
        }

        factory<ToolbarHelper> {
            ToolbarHelper(
                isUserLoggedIn = get(),
                getLoginStatusFlow = get(),
            )
        }

        factory<ErrorSnackbarHelper> {
            ErrorSnackbarHelper(
                getTextContentById = get(),
            )
        }

        // The scope argument is the instance bound under the BACKGROUND qualifier, not one
        // supplied by the caller.
        single<SessionCleaner> {
            SessionCleaner(
                tweaks = get(),
                clearApplicationToken = get(),
                logoutUser = get(),
                clearOfflineStorage = get(),
                clearAllTags = get(),
                scope = get(named(AppScopeType.BACKGROUND))
            )
        }

        single<DeeplinkHandler> {
            // The three paths are read from resources once, when the singleton is first created,
            // and are fixed after that.
            val sharePath = androidContext().getString(R.string.deeplink_path_share)
            val videoPlayerPath = androidContext().getString(R.string.deeplink_path_videoplayer)
            val obsAlertPath = androidContext().getString(R.string.deeplink_path_obsalerts)
            DefaultDeeplinkHandler(sharePath = sharePath, videoPlayerPath = videoPlayerPath, obsAlertPath = obsAlertPath)
        }

        // The share path comes from the same resource as the DeeplinkHandler's sharePath, so
        // shared links use the path that handler is given.
        single<SharingService> {
            SharingServiceImpl(
                getTextContentById = get(),
                shareDomain = androidContext().getString(R.string.deeplink_domain),
                shareScheme = androidContext().getString(R.string.deeplink_scheme),
                sharePath = androidContext().getString(R.string.deeplink_path_share),
                infoSink = get(),
            )
        }

        single<MultiLanguageSortHelper> {
            val preloadLocale = get<PreloadLocaleStore>().locale
            // An undefined preload locale falls back to the device default; otherwise the stored
            // tag is parsed, so "pt-BR" gives language "pt" and country "BR".
            val locale = if (preloadLocale.isUndefined) Locale.getDefault() else Locale.forLanguageTag(preloadLocale.locale)
            MultiLanguageSortHelper(locale).also {
                // This runs only when the helper is first resolved; with a tag such as "fr" the
                // country is empty, so the label reads "fr-".
                get<InfoRegistry>().register("Collator locale") { "${locale.language}-${locale.country}" }
            }
        }

        single<NotificationsSource> {
            NotificationsSourceImpl()
        }

        single<InfoRegistry> { NoOpInfoRegistry() }

        single<DiagnosticsLogger> { AnalyticsLoggerImpl() }

        // The flag is looked up by the name taken from Config.ENABLE_YOUBORA_LOG, so a value must
        // be bound under that name.
        single<com.npaw.youbora.lib6.e.c> { YouboraLogger(debugEnabled = get(named(Config.ENABLE_YOUBORA_LOG.value))) }

        single {
            // The cast makes the definition's type ImageUrlTransformer, so callers must ask for
            // the interface, not OssImageUrlTransformer.
            OssImageUrlTransformer(
                simulatedCropEnabled = get(named(Config.SIMULATE_CROP_RECTANGLE.value)),
                simulatedCropParams = get(named(Config.SIMULATED_CROP_PARAMS.value)),
                debugLogging = get(named(Config.PRINT_TRANSFORMED_IMAGE_URL.value))
            ) as ImageUrlTransformer
        }
    }
}

private class AnalyticsLoggerImpl: DiagnosticsLogger {
    /**
     * Merged into every event sent by logEvent.
     */
    private val defaultParams = mapOf("rhb_id" to "obs")

    override fun logEvent(name: String, params: Map<String, String>) {
        // Right-hand entries win in Map plus, so a caller's "rhb_id" replaces the default.
        Analytics.trackEvent(name, defaultParams + params)
    }

    /**
     * Only exceptions go to Crashlytics; events go to App Center Analytics.
     */
    override fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}

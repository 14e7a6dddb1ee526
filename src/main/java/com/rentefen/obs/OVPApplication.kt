/*
 * Boots the app process. onCreate starts Koin with the full module list, then resolves services
 * from it to start notifications, Youbora and App Center analytics and a process lifecycle
 * tracker, and initializes the formatting utilities last. Subclasses hook in through onPreCreate
 * (before Koin), onPostKoin and onPostAnalytics, and can replace the common and use-case module
 * lists. The data source module is loaded after startKoin because choosing it needs a config
 * string that Koin itself provides. Every get() call here requires Koin to be started, so
 * startKoinModules must stay ahead of them.
 */
package com.rentefen.obs

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.di.usecase.AggregateUseCaseModule
import com.rentefen.obs.core.di.usecase.AthleteSearchUseCaseModule
import com.rentefen.obs.core.di.usecase.AthletesUseCaseModule
import com.rentefen.obs.core.di.usecase.DidYouKnowUseCaseModule
import com.rentefen.obs.core.di.usecase.LanguageUseCaseModule
import com.rentefen.obs.core.di.usecase.MedalDetailUseCaseModule
import com.rentefen.obs.core.di.usecase.MedalsTableUseCaseModule
import com.rentefen.obs.core.di.usecase.MedalsUseCaseModule
import com.rentefen.obs.core.di.usecase.MessagesUseCaseModule
import com.rentefen.obs.core.di.usecase.SchedulePreferenceUseCaseModule
import com.rentefen.obs.core.di.usecase.ScheduleUseCaseModule
import com.rentefen.obs.core.di.usecase.SettingsUseCaseModule
import com.rentefen.obs.core.di.usecase.SportSearchUseCaseModule
import com.rentefen.obs.core.di.usecase.SportsUseCaseModule
import com.rentefen.obs.core.di.usecase.WidgetUseCaseModule
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.data.di.AppModule
import com.rentefen.obs.data.di.AuthModule
import com.rentefen.obs.data.di.CacheModules
import com.rentefen.obs.data.di.ContactsModule
import com.rentefen.obs.data.di.DataModules
import com.rentefen.obs.data.di.DatabaseModules
import com.rentefen.obs.data.di.FavoritesModule
import com.rentefen.obs.data.di.KeyDatesModule
import com.rentefen.obs.data.di.MultilanguageModules
import com.rentefen.obs.data.di.NetworkModule
import com.rentefen.obs.data.di.ServiceModules
import com.rentefen.obs.data.di.VenueUseCaseModule
import com.rentefen.obs.data.notifications.NotificationsSource
import com.rentefen.obs.di.modules.AppConfigModule
import com.rentefen.obs.di.modules.AppModules
import com.rentefen.obs.di.modules.AppScopesModule
import com.rentefen.obs.di.modules.DebugTweaksModules
import com.rentefen.obs.di.modules.FeatureModules
import com.rentefen.obs.di.modules.SourceType
import com.rentefen.obs.di.modules.TrackingModules
import com.rentefen.obs.di.modules.UtilModules
import com.rentefen.obs.di.modules.YouboraModule
import com.rentefen.obs.util.tracking.segment.LifecyclePlugin
import com.rentefen.obs.widget_schedule.di.WidgetScheduleModule
import com.rentefen.obs.widget_videoplayer.di.PlayerKoinModule
import com.rentefen.obs.widget_videoplayer.di.VideosKoinModule
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import tv.obs.ovp.bei.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * base application class providing DI and generic implementations for sub classes
 */
open class OVPApplication: Application(), KoinComponent {

    // override this method in application subclasses to create something before Koin init-ialisation
    open fun onPreCreate() { }

    /**
     * Order matters here: startKoinModules must run before every step that calls get(), and
     * onPreCreate is the only hook that runs before the container exists.
     */
    override fun onCreate() {
        super.onCreate()
        onPreCreate()
        startKoinModules()
        onPostKoin()
        registerNotifications()
        initYouboraAnalytics()
		initAppCenter()
        registerLifecyclePlugin()
        onPostAnalytics()

        FormatUtil.initialize(this)
    }

    open fun onPostKoin() { }

	private fun initAppCenter() {
		AppCenter.start(
			this, getString(R.string.appcenter_key),
			Analytics::class.java
		)
	}

    open fun onPostAnalytics() { }

    // Reports install, update, open and foreground of the whole app through the tracker.
    private fun registerLifecyclePlugin() {
        // trackingListener is resolved from Koin, so this must run after startKoinModules; the
        // plugin is handed a private preferences file, this package's info and a background flag
        // starting at false.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecyclePlugin().apply {
            trackingListener = get()
            prefs = getSharedPreferences("app_lifecycle", MODE_PRIVATE)
            backgroundFlag = AtomicBoolean(false)
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        })
    }

    private fun startKoinModules() {
        // startKoin can only be called once per process; a second call fails because a Koin
        // application is already started.
        startKoin {
            // Koin 3.1's timing at INFO level calls a kotlin.time class that newer Kotlin made an interface.
            androidLogger(Level.ERROR)
            androidContext(this@OVPApplication)
            // The modules are concatenated in this order into one list. Two different modules
            // named AppModule from separate packages are both included, which is why one of them
            // is written fully qualified.
            modules(
                AppScopesModule.appModule +
                    createCommonModules() +
                    DatabaseModules.databaseModule +
                    AppModule.appModule +
                    DebugTweaksModules.tweaksModule +
                    com.rentefen.obs.di.modules.AppModule.appModule +
                    createUseCaseModules() +
                    FeatureModules.viewModelModule +
                    FavoritesModule.favoritesModule +
                    PlayerKoinModule.module +
                    VideosKoinModule.module +
                    WidgetScheduleModule.module +
                    DebugTweaksModules.settingsModule +
                    UtilModules.getUtilModule() +
                    MultilanguageModules.multilanguageModule +
                    AppModules.appModule +
                    DataModules.appModule +
                    YouboraModule.module +
                    CacheModules.cacheModule +
                    TrackingModules().modules
            )
        }

        // Loaded after startKoin because the choice reads a String definition from the running
        // container; loadKoinModules adds this module to the already started application.
        loadKoinModules(createDataSourceModule())
    }

    /**
     * Subclasses can override this to supply their own config, network and auth modules; the list
     * is spliced in second, right after the scopes module.
     */
    open fun createCommonModules() = listOf(
        AppConfigModule.appModule,
        NetworkModule.networkModule,
        AuthModule.authModule
    )

    /**
     * Overridable list of use-case modules, spliced in after the second AppModule; the venue,
     * contacts and key-date modules come from the data package.
     */
    open fun createUseCaseModules() = listOf(
        AggregateUseCaseModule.module,
        AthletesUseCaseModule.module,
        MedalsUseCaseModule.module,
        MedalsTableUseCaseModule.module,
        MessagesUseCaseModule.module,
        ScheduleUseCaseModule.module,
        SchedulePreferenceUseCaseModule.module,
        SettingsUseCaseModule.module,
        SportsUseCaseModule.module,
        DidYouKnowUseCaseModule.module,
        WidgetUseCaseModule.module,
        LanguageUseCaseModule.module,
        AthleteSearchUseCaseModule.module,
        SportSearchUseCaseModule.module,
        MedalDetailUseCaseModule.module,
        VenueUseCaseModule.venueUseCases,
        ContactsModule.contactsModule,
        KeyDatesModule.keyDatesModule
    )

    // picks the local or remote data source module configured under the external data source id
    private fun createDataSourceModule(): Module {
        // The id is read from a Koin String definition named after
        // Config.EXTERNAL_DATA_SOURCE_ID.value, and get throws if none is registered. The when has
        // no else branch, so LOCAL and REMOTE cover every SourceType.
        val type = SourceType.fromId(getKoin().get<String>(named(Config.EXTERNAL_DATA_SOURCE_ID.value)))
        return when (type) {
            SourceType.LOCAL -> ServiceModules.mockModule
            SourceType.REMOTE -> ServiceModules.remoteModule
        }
    }

    private fun registerNotifications() {
        // NotificationsSource is resolved from Koin and given the application; this runs before
        // any analytics set-up.
        get<NotificationsSource>().init(this)
    }

    private fun initYouboraAnalytics() {
        // force initialisation early
        get<com.npaw.youbora.lib6.e.c>()
    }
}

/*
 * Registers each repository interface with Koin as a lazily created singleton bound to its
 * concrete implementation. Every constructor argument comes from the container through get(), so
 * the matching definitions, including the named String, Boolean and VideoStatus values keyed by
 * Config entries, must be registered in a loaded module before a repository is first injected.
 * With createdAtStart set to false, each instance is built on first request, so a missing or
 * mistyped dependency fails at that moment rather than at startup. Each interface then keeps one
 * instance for the container's lifetime.
 */
package com.rentefen.obs.di.modules

import android.content.Context
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.preferences.PreferenceFile
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.FilterRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.MedalsRepository
import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.repository.NotificationsRepository
import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.repository.SyncRepository
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.repository.internalapp.ContactRepository
import com.rentefen.obs.core.repository.internalapp.KeyDateRepository
import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository
import com.rentefen.obs.core.repository.internalapp.VenueRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.appsettings.AppSettingsRepository
import com.rentefen.obs.data.appsettings.ConfigurationRepositoryImpl
import com.rentefen.obs.data.athletes.AthleteRepositoryImpl
import com.rentefen.obs.data.countries.CountryRepositoryImpl
import com.rentefen.obs.data.favorites.FavoriteRepositoryImpl
import com.rentefen.obs.data.filter.FilterRepositoryImpl
import com.rentefen.obs.data.internalapp.contacts.ContactsRepositoryImpl
import com.rentefen.obs.data.internalapp.contacts.KeyDatesRepositoryImpl
import com.rentefen.obs.data.internalapp.contacts.VenueRepositoryImpl
import com.rentefen.obs.data.medalstable.MedalsTableRepositoryImpl
import com.rentefen.obs.data.multilanguage.MultiLanguageContentRepositoryImpl
import com.rentefen.obs.data.notifications.NotificationsRepositoryImpl
import com.rentefen.obs.data.photogallery.PhotosRepositoryImpl
import com.rentefen.obs.data.schedule.ScheduleRepositoryImpl
import com.rentefen.obs.data.service.BackendEnvironment
import com.rentefen.obs.data.sports.SportsRepositoryImpl
import com.rentefen.obs.data.user.UserRepositoryImpl
import com.rentefen.obs.data.video.VideoRepositoryImpl
import com.rentefen.obs.data.videoplayer.VideoPlayerRepositoryImpl
import com.rentefen.obs.util.notifications.NotificationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppModule {
    // gives the Definitions of all repository implementations
    val appModule = module(createdAtStart = false) {
        // Each unqualified get() is resolved by the type Kotlin infers from the constructor
        // parameter in that position, so the number and order of get() calls must follow the
        // constructor's parameter list.
        single<SyncRepository> { AppSettingsRepository(get(), get(), get()) }

        single<AthleteRepository> { AthleteRepositoryImpl(get(), get()) }

        single<AppConfigRepository> {
            // The app version URL is read from the BackendEnvironment definition once, when this
            // singleton is created, so later lookups never re-read it for this instance.
            ConfigurationRepositoryImpl(
                gamesGateway = get(),
                offlineStorageGateway = get(),
                forcedScheduleDate = get<String>(named(Config.FORCE_SCHEDULE_DATE.value)),
                forcedScheduleOffset = get<String>(named(Config.FORCE_SCHEDULE_OFFSET.value)),
                appVersionFileUrl = get<BackendEnvironment>().appVersionFileUrl,
                sharedPreferences = androidContext()
                    .getSharedPreferences(PreferenceFile.APP_VERSION.preferenceFileName, Context.MODE_PRIVATE),
                diagnosticsLogger = get()
            )
        }

        single<CountryRepository> { CountryRepositoryImpl(get(), get(), get(), get()) }
        single<FavoriteRepository> { FavoriteRepositoryImpl(get(), get(), get()) }
        // No arguments are resolved here, so creating this singleton can never fail on a missing
        // dependency.
        single<FilterRepository> { FilterRepositoryImpl() }

        single<MedalsRepository> {
            MedalsTableRepositoryImpl(
                get(),
                get<Boolean>(named(Config.ENABLE_ADDITIONAL_REPOSITORY_LOGGING.value)),
                get<DiagnosticsLogger>()
            )
        }

        single<LocaleRepository> {
            MultiLanguageContentRepositoryImpl(
                get(),
                get(),
                get(),
                get()
            )
        }

        single<NotificationsRepository> { NotificationsRepositoryImpl(get()) }

        single<SelectedLanguageRepository> {
            // The SelectedLanguageRepository interface is served by the NotificationRepository
            // class, so any code injecting the interface receives that class's single instance.
            NotificationRepository(get(), get())
        }

        single<PhotoRepository> { PhotosRepositoryImpl(get(), get()) }

        single<ScheduleRepository> {
            // The three named values let configuration force a session status and restrict data to
            // sport data only, and each is fixed when this singleton is first built.
            ScheduleRepositoryImpl(
                get(),
                get(),
                get(),
                get<Boolean>(named(Config.FORCE_SCHEDULE_SESSION_STATUS.value)),
                get<VideoStatus>(named(Config.SCHEDULE_SESSION_STATUS.value)),
                get<Boolean>(named(Config.FORCE_SPORTDATA_ONLY.value)),
                get()
            )
        }
        single<SportRepository> { SportsRepositoryImpl(get(), get(), get(), get()) }
        // Injecting MediaRepository yields the single UserRepositoryImpl instance.
        single<MediaRepository> { UserRepositoryImpl(get(), get()) }

        single<VodRepository> {
            VideoRepositoryImpl(
                get(),
                get(),
                get<Boolean>(named(Config.INCLUDE_DEMO_SESSIONS.value)),
                get()
            )
        }

        single<VideoRepository> {
            VideoPlayerRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get<Boolean>(named(Config.FORCE_SCHEDULE_SESSION_STATUS.value)),
                get<VideoStatus>(named(Config.SCHEDULE_SESSION_STATUS.value)),
                get()
            )
        }

        // Venue and contact repositories each take four container-resolved arguments, matched by
        // type in the order of their constructors' parameters.
        single<VenueRepository> { VenueRepositoryImpl(get(), get(), get(), get()) }

        single<ContactRepository> { ContactsRepositoryImpl(get(), get(), get(), get()) }
        single<KeyDateRepository> { KeyDatesRepositoryImpl(get(), get()) }
    }
}

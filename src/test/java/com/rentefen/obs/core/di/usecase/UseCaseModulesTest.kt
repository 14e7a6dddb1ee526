/*
 * Checks that the app's use-case modules can build every use case they declare. An isolated
 * koinApplication is set up with those modules plus a fake for each repository interface. Each
 * module's definitions are read through reflection and then resolved one by one, so any dependency
 * that no module provides makes Koin throw and fails the test. The fakes' default answer throws on
 * any call, so a use case that calls a repository while it is being built also fails.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.fake
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.FilterRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.MedalsRepository
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.NotificationsRepository
import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.repository.SyncRepository
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository
import com.rentefen.obs.core.usecase.appsettings.CheckAppVersionUseCase
import com.rentefen.obs.core.usecase.appsettings.HasLoadedAllDataUseCase
import com.rentefen.obs.core.usecase.user.auth.UpdateUserAuthStatusUseCase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The use-case modules the app starts with (job 1) build every use case they declare. */
@RunWith(RobolectricTestRunner::class)
class UseCaseModulesTest {

    // The names and order of OVPApplication.createUseCaseModules
    private val useCaseModules = listOf(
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
    )

    /**
     * Each definition is a single, so a fake is made only when a use case asks for its repository.
     * No answer is given, so any call on a fake throws "unexpected call".
     */
    private val repositories = module {
        single { fake<AppConfigRepository>().instance }
        single { fake<AthleteRepository>().instance }
        single { fake<CountryRepository>().instance }
        single { fake<FavoriteRepository>().instance }
        single { fake<FilterRepository>().instance }
        single { fake<LocaleRepository>().instance }
        single { fake<MedalsRepository>().instance }
        single { fake<MediaRepository>().instance }
        single { fake<NotificationsRepository>().instance }
        single { fake<PhotoRepository>().instance }
        single { fake<ScheduleRepository>().instance }
        single { fake<SportRepository>().instance }
        single { fake<SyncRepository>().instance }
        single { fake<VideoRepository>().instance }
        single { fake<VodRepository>().instance }
        single { fake<SelectedLanguageRepository>().instance }
    }

    @Test
    fun everyDeclaredUseCaseIsBuiltFromTheRepositories() {
        // koinApplication builds a Koin that is not registered globally, so it does not clash with
        // the global Koin that LocaleRule starts in other tests.
        val koin: Koin = koinApplication { modules(useCaseModules + repositories) }.koin
        // Module.mappings is internal to Koin, so it is read through its JVM getter.
        val mappings = Module::class.java.getMethod("getMappings")
        val definitions = useCaseModules
            .flatMap { (mappings.invoke(it) as Map<*, *>).values }
            .map { (it as InstanceFactory<*>).beanDefinition }

        // The resolved instances are thrown away. Resolving is the check.
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier) }

        // Primary types are KClass values, so the membership checks compare classes directly.
        val types = definitions.map { it.primaryType }
        // The preloader's version check, the splash check across modules and the login redirect
        assertTrue(CheckAppVersionUseCase::class in types)
        assertTrue(HasLoadedAllDataUseCase::class in types)
        assertTrue(UpdateUserAuthStatusUseCase::class in types)
    }
}

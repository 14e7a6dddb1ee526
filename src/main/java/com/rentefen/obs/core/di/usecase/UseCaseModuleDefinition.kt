/*
 * Declares Koin factory bindings for the country, video and sports use cases, each built from the
 * repository or repositories it needs. UseCaseModuleDefinition is itself a module declaration.
 * When Koin runs it on a Module, invoke adds the country bindings through the usual factory
 * lambdas and then the video bindings through named Function2 objects that read repositories from
 * the resolving scope. The sports bindings live in a separate private module that
 * SportsUseCaseModule exposes. None of these modules declares a repository, so the repositories
 * must come from other modules loaded into the same container.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.countries.ClearCountries
import com.rentefen.obs.core.usecase.countries.GetAllCountries
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.LoadCountries
import com.rentefen.obs.core.usecase.countries.LoadCountriesByFilter
import com.rentefen.obs.core.usecase.countries.LoadCountriesByMode
import com.rentefen.obs.core.usecase.countries.ObserveCountries
import com.rentefen.obs.core.usecase.countries.ObserveCountriesLoading
import com.rentefen.obs.core.usecase.countries.ObserveCountry
import com.rentefen.obs.core.usecase.countries.ObserveCountryResult
import com.rentefen.obs.core.usecase.countries.RefreshCountries
import com.rentefen.obs.core.usecase.countries.SearchCountriesResult
import com.rentefen.obs.core.usecase.countries.ranking.CountryRankingUseCase
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.LoadFilteredSportsUseCase
import com.rentefen.obs.core.usecase.sports.LoadSportsByModeUseCase
import com.rentefen.obs.core.usecase.sports.LoadSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveAllSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveFilteredSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportsStatusUseCase
import com.rentefen.obs.core.usecase.sports.RefreshSportsUseCase
import com.rentefen.obs.core.usecase.sports.SearchSportsUseCase
import com.rentefen.obs.core.usecase.sports.SportsRepositoryUser
import com.rentefen.obs.core.usecase.user.favorites.sports.FavoriteSportsPlaceholder
import com.rentefen.obs.core.usecase.video.ApplySearchFilter
import com.rentefen.obs.core.usecase.video.GetVideoManifestUrl
import com.rentefen.obs.core.usecase.video.GetVideoSession
import com.rentefen.obs.core.usecase.video.GetVod
import com.rentefen.obs.core.usecase.video.LoadVideoSession
import com.rentefen.obs.core.usecase.video.ObserveSearchVods
import com.rentefen.obs.core.usecase.video.ObserveTimelineMarkers
import com.rentefen.obs.core.usecase.video.ObserveVideoSession
import com.rentefen.obs.core.usecase.video.ResetVideoPlayer
import com.rentefen.obs.core.usecase.video.SearchVods
import com.rentefen.obs.core.usecase.video.SessionRepositoryHolder
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Implementing (Module) -> Unit lets this object stand wherever Koin expects a module declaration
 * lambda, which is how MedalsUseCaseModule passes it to module(moduleDeclaration = ...).
 */
object UseCaseModuleDefinition : (org.koin.core.module.Module) -> kotlin.Unit {
    /**
     * Each get() resolves the one constructor argument by its declared type at the moment the use
     * case is requested, so a missing repository binding fails then rather than when the module
     * loads. Because these are factories, every request builds a fresh instance and nothing is
     * shared between callers.
     */
    private fun org.koin.core.module.Module.defineUseCases() {
        factory { LoadCountriesByMode(get()) }
        factory { LoadCountriesByFilter(get()) }
        factory { LoadCountries(get()) }
        factory { GetCountries(get()) }
        factory { ObserveCountryResult(get()) }
        factory { GetAllCountries(get()) }
        factory { ClearCountries(get()) }
        factory { ObserveCountry(get()) }
        factory { GetCountryByCode(get()) }
        factory { ObserveCountries(get()) }
        factory { SearchCountriesResult(get()) }
        factory { RefreshCountries(get()) }
        factory { CountryRankingUseCase(get()) }
        factory { ObserveCountriesLoading(get()) }
    }

    /**
     * Each object below matches the shape of Koin's Definition, a function of the resolving Scope
     * and the call's parameters. That lets defineModule pass it as factory(definition = ...),
     * where Koin infers the bound type from the object's return type.
     */
    object VideoSaveFactory :  Function2<Scope, ParametersHolder, LoadVideoSession> {

        /**
         * params is never read, so values supplied with parametersOf when requesting
         * LoadVideoSession do not reach the instance; the repository always comes from the scope.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): LoadVideoSession {
            return LoadVideoSession(
                scope.get<VideoRepository>(),
            )
        }
    }

    object VideoUpdateFactory : Function2<Scope, ParametersHolder, SessionRepositoryHolder> {

        override fun invoke(scope: Scope, params: ParametersHolder): SessionRepositoryHolder {
            return SessionRepositoryHolder(
                scope.get<VideoRepository>(),
            )
        }
    }

    object VideoDeleteFactory :  Function2<Scope, ParametersHolder, ResetVideoPlayer> {

        override fun invoke(scope: Scope, params: ParametersHolder): ResetVideoPlayer {
            return ResetVideoPlayer(
                scope.get<VideoRepository>(),
            )
        }
    }

    object VideoFetchFactory : Function2<Scope, ParametersHolder, GetVideoSession> {

        override fun invoke(scope: Scope, params: ParametersHolder): GetVideoSession {
            return GetVideoSession(
                scope.get<VideoRepository>(),
            )
        }
    }

    object VideoLoadFactory : Function2<Scope, ParametersHolder, ObserveVideoSession> {

        override fun invoke(scope: Scope, params: ParametersHolder): ObserveVideoSession {
            return ObserveVideoSession(
                scope.get<VideoRepository>(),
            )
        }
    }

    object VideoSearchFactory : Function2<Scope, ParametersHolder, ObserveTimelineMarkers> {

        override fun invoke(scope: Scope, params: ParametersHolder): ObserveTimelineMarkers {
            return ObserveTimelineMarkers(
                scope.get<VideoRepository>(),
            )
        }
    }

    object VideoPlayFactory : Function2<Scope, ParametersHolder, GetVideoManifestUrl> {

        /**
         * Both VideoRepository and MediaRepository must be bound, because resolving
         * GetVideoManifestUrl fails if either one is missing, even when the other is present.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): GetVideoManifestUrl {
            return GetVideoManifestUrl(
                scope.get<VideoRepository>(),
                scope.get<MediaRepository>(),
            )
        }
    }

    /**
     * This factory and the three after it need VodRepository instead of VideoRepository, so they
     * can resolve in a container that has no VideoRepository binding.
     */
    object VideoListFactory :  Function2<Scope, ParametersHolder, GetVod> {

        override fun invoke(scope: Scope, params: ParametersHolder): GetVod {
            return GetVod(
                scope.get<VodRepository>(),
            )
        }
    }

    object VideoCountFactory: Function2<Scope, ParametersHolder, SearchVods> {

        override fun invoke(scope: Scope, params: ParametersHolder): SearchVods {
            return SearchVods(
                scope.get<VodRepository>(),
            )
        }
    }

    object VideoInfoFactory :  Function2<Scope, ParametersHolder, ObserveSearchVods> {

        override fun invoke(scope: Scope, params: ParametersHolder): ObserveSearchVods {
            return ObserveSearchVods(
                scope.get<VodRepository>(),
            )
        }
    }

    object VideoDetailFactory :  Function2<Scope, ParametersHolder, ApplySearchFilter> {

        override fun invoke(scope: Scope, params: ParametersHolder): ApplySearchFilter {
            return ApplySearchFilter(
                scope.get<VodRepository>(),
            )
        }
    }

    /**
     * Koin calls this with the module under construction. Both groups of bindings land in that one
     * Module, giving it 14 country bindings plus 11 video bindings, 25 in all.
     */
    override operator fun invoke(module: org.koin.core.module.Module) {
        // Country bindings are declared first, but lookups only happen at request time, so
        // swapping these two calls would change no resolution.
        module.defineUseCases()
        module.defineModule()
    }

    // Registers every video use case as a factory in the root scope.
    private fun Module.defineModule() {
        // The registered type comes from each object's return type rather than its name, so this
        // line binds LoadVideoSession and a request for it runs VideoSaveFactory.invoke.
        factory(definition = VideoSaveFactory)

        factory(definition = VideoUpdateFactory)

        factory(definition = VideoDeleteFactory)

        factory(definition = VideoFetchFactory)

        factory(definition = VideoLoadFactory)

        factory(definition = VideoSearchFactory)

        factory(definition = VideoPlayFactory)

        factory(definition = VideoListFactory)

        factory(definition = VideoCountFactory)

        factory(definition = VideoInfoFactory)

        factory(definition = VideoDetailFactory)
    }
}

/**
 * These sports bindings are not added by UseCaseModuleDefinition, so a container built only from
 * MedalsUseCaseModule cannot resolve any sports use case unless this module is loaded too.
 * useCaseModule is private to this file, so this property is how other files reach it.
 */
object SportsUseCaseModule {
    val module: Module = useCaseModule
}

/** UseCase module. */
private val useCaseModule = module {
  // Sports use cases
  factory { LoadSportsUseCase(get()) }
  // As with the country use cases, each get() here is resolved per request against repositories
  // declared in other loaded modules. A missing one only shows up when that particular use case is
  // asked for.
  factory { LoadSportsByModeUseCase(get()) }
  factory { GetCachedSportsUseCase(get()) }
  factory { ObserveAllSportsUseCase(get()) }
  factory { ObserveFilteredSportsUseCase(get()) }
  factory { SearchSportsUseCase(get()) }
  factory { RefreshSportsUseCase(get()) }
  factory { ObserveSportsStatusUseCase(get()) }
  factory { GetSportUseCase(get()) }
  factory { ObserveSportUseCase(get()) }
  factory { LoadFilteredSportsUseCase(get()) }
  factory { SportsRepositoryUser(get()) }

  // Favorite sports
  factory { FavoriteSportsPlaceholder() }
}

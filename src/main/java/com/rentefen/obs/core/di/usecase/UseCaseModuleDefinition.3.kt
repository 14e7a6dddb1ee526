package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.video.ApplySearchFilter
import com.rentefen.obs.core.usecase.video.GetVod
import com.rentefen.obs.core.usecase.video.GetVideoManifestUrl
import com.rentefen.obs.core.usecase.video.GetVideoSession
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

/**
 * Passed to module() as its declaration, so invoke receives the Module being built and fills it.
 */
object UseCaseModuleDefinition: Function1<Module, Unit> {

    /**
     * Each factory object below builds a fresh instance on every get call and resolves its
     * repository from the requesting scope at that moment. The repository must already be declared
     * in a loaded module, or the lookup throws when the use case is requested rather than when
     * this module loads.
     */
    object VideoSaveFactory :  Function2<Scope, ParametersHolder, LoadVideoSession> {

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

        override fun invoke(scope: Scope, params: ParametersHolder): GetVideoManifestUrl {
            // Both repositories are resolved together, so if either is missing no
            // GetVideoManifestUrl is built.
            return GetVideoManifestUrl(
                scope.get<VideoRepository>(),
                scope.get<MediaRepository>(),
            )
        }
    }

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

    override fun invoke(module: Module) {
        module.defineModule()
    }

    // Registers every video use case as a factory in the root scope.
    private fun Module.defineModule() {
        // factory infers the bound type from each object's return type, so the key is the use case
        // class, not the object's name. Registering the same use case type twice would collide on
        // that key. The order of these calls doesn't matter, since no dependency is resolved until
        // a use case is requested.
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

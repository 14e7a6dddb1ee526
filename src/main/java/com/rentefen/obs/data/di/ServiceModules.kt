/*
 * Koin modules that supply each service interface as a singleton, either built by a named Retrofit
 * instance or as a mock. Both modules bind the same five types, so loading both makes one
 * definition override or clash with the other, depending on Koin's override setting.
 */
package com.rentefen.obs.data.di

import android.content.Context
import com.rentefen.obs.data.service.ContentApi
import com.rentefen.obs.data.service.FavouritesApi
import com.rentefen.obs.data.service.IdentityApi
import com.rentefen.obs.data.service.BackendEnvironment
import com.rentefen.obs.data.service.PlaybackSessionApi
import com.rentefen.obs.data.service.ServiceMarker
import com.rentefen.obs.data.service.mock.MockAuthService
import com.rentefen.obs.data.service.mock.MockEmptyService
import com.rentefen.obs.data.service.mock.MockFavouritesService
import com.rentefen.obs.data.service.mock.MockGamesApiImpl
import com.rentefen.obs.data.service.mock.MockPlaybackService
import com.squareup.moshi.Moshi
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

object ServiceModules {
    /**
     * Services created from the Retrofit instance registered under each module category.
     */
    val remoteModule = module {
        // Each lookup needs a Retrofit registered under that category's qualifier name; it is
        // resolved on first injection, and fails then if the qualifier is missing.
        single<ContentApi> {
            get<Retrofit>(named(ModuleCategory.CONTENT.name)).create(ContentApi::class.java)
        }
        single<PlaybackSessionApi> {
            get<Retrofit>(named(ModuleCategory.METERING.name)).create(PlaybackSessionApi::class.java)
        }
        single<FavouritesApi> {
            get<Retrofit>(named(ModuleCategory.IDENTITY.name)).create(FavouritesApi::class.java)
        }
        single<ServiceMarker> {
            get<Retrofit>(named(ModuleCategory.NOTIFICATIONS.name)).create(ServiceMarker::class.java)
        }
        single<IdentityApi> {
            get<Retrofit>(named(ModuleCategory.APP.name)).create(IdentityApi::class.java)
        }
    }

    /**
     * Mock implementations of the services.
     */
    val mockModule = module {
        // Needs Context and Moshi bound elsewhere in the graph.
        single<ContentApi> { MockGamesApiImpl(get<Context>(), get<Moshi>()) }
        // Still requires BackendEnvironment and reads its meteringServerUrl once, when the
        // singleton is created.
        single<PlaybackSessionApi> { MockPlaybackService(get<BackendEnvironment>().meteringServerUrl) }
        single<FavouritesApi> { MockFavouritesService() }
        single<ServiceMarker> { MockEmptyService() }
        single<IdentityApi> { MockAuthService() }
    }
}

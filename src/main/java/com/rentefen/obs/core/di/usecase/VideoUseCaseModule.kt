/*
 * Registers the video use cases with Koin so callers can resolve them by type; the private module
 * holds the definitions and the object exposes it publicly for loading.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.GetScheduleEvent
import com.rentefen.obs.core.usecase.video.IsVideoAvailable
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.core.usecase.video.ObserveVideoSessions
import com.rentefen.obs.core.usecase.video.ReloadVideos
import com.rentefen.obs.core.usecase.video.VideoCatalogHolder
import com.rentefen.obs.core.usecase.video.VideoRepositoryHolder
import com.rentefen.obs.core.usecase.video.VideoRepositoryWrapper
import com.rentefen.obs.core.usecase.video.VideoStorageHolder
import com.rentefen.obs.core.usecase.video.VodRepositoryHolder
import org.koin.core.module.Module
import org.koin.dsl.module

object WidgetUseCaseModule {
    /**
     * Set once when the object initializes, so every access returns the same Module instance.
     */
    val module: Module = useCaseModule
}

// Factory definitions for the video use cases; each one gets its repository from the scope.
private val useCaseModule: Module = module {
    // A factory builds a new instance on each resolution, and each get() needs a matching
    // definition in the loaded modules or resolution fails at runtime.
    factory { VideoCatalogHolder(get()) }
    factory { ApplyVodFilter(get()) }
    factory { VideoRepositoryWrapper(get()) }
    factory { VideoRepositoryHolder(get()) }
    factory { VideoStorageHolder(get()) }
    factory { ReloadVideos(get()) }
    factory { ObserveVideoSessions(get()) }
    factory { VodRepositoryHolder(get()) }
    factory { IsVideoAvailable(get()) }
    factory { LoadVods(get()) }
    factory { GetScheduleEvent(get()) }
}

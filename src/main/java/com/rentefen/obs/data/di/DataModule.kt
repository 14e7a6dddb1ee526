/*
 * Declares a Koin module that registers three server-sent-event helpers as singletons. Each one
 * takes an event-source client chosen by a string qualifier built from an EventSourceType
 * constant's name, and a scope qualified by AppScopeType.BACKGROUND. Resolving any of them fails
 * unless definitions with those qualifiers exist in the loaded modules.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.general.AppScopeType
import com.rentefen.obs.data.eventsource.EventSourceType
import com.rentefen.obs.data.schedule.ScheduleSSEHelperImpl
import com.rentefen.obs.data.schedule.ScheduleSSEHelper
import com.rentefen.obs.data.video.VideoRepositoryBinder
import com.rentefen.obs.data.video.VideoSSEHelperImpl
import com.rentefen.obs.data.videoplayer.VideoPlayerSSEHelper
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DataModules {
    val appModule = module {
        // Singleton dependencies
        single<VideoPlayerSSEHelper> {
            VideoPlayerSSEHelper(
                eventSourceClient = get(named(EventSourceType.VIDEO_PLAYER.name)),
                scope = get(named(AppScopeType.BACKGROUND))
            )
        }

        // Bound only as the ScheduleSSEHelper interface, so a request for ScheduleSSEHelperImpl
        // itself will not find this singleton.
        single<ScheduleSSEHelper> {
            ScheduleSSEHelperImpl(
                eventSourceClient = get(named(EventSourceType.LIVE_STREAMS_SCHEDULE.name)),
                scope = get(named(AppScopeType.BACKGROUND))
            )
        }

        // Uses the LIVE_STREAMS_SCHEDULE event source, the same qualifier as ScheduleSSEHelper, not
        // the video player one.
        single<VideoRepositoryBinder> {
            // Exposed only through the VideoRepositoryBinder type; its diagnostics logger is
            // resolved by type with no qualifier.
            VideoSSEHelperImpl(
                eventSourceClient = get(named(EventSourceType.LIVE_STREAMS_SCHEDULE.name)),
                scope = get(named(AppScopeType.BACKGROUND)),
                diagnosticsLogger = get()
            )
        }
    }
}

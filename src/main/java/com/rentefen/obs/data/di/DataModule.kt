package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.general.AppScopeType
import com.rentefen.obs.data.eventsource.EventSourceType
import com.rentefen.obs.data.schedule.ScheduleSSEHelperImpl
import com.rentefen.obs.data.schedule.ScheduleSseHelper
import com.rentefen.obs.data.video.VideoRepositoryBinder
import com.rentefen.obs.data.video.VideoSseHelperImpl
import com.rentefen.obs.data.videoplayer.VideoPlayerSSEHelper
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each single is created once, on first request, and reused across the Koin application.
 */
val appModule = module {
    // Singleton dependencies
    single<VideoPlayerSSEHelper> {
        // Qualifiers must match the form used at registration exactly.
        VideoPlayerSSEHelper(
            eventSource = get(named(EventSourceType.VIDEO_PLAYER.name)),
            backgroundCoroutineScope = get(named(AppScopeType.BACKGROUND))
        )
    }

    single<ScheduleSseHelper> {
        ScheduleSSEHelperImpl(
            eventSource = get(named(EventSourceType.LIVE_STREAMS_SCHEDULE.name)),
            backgroundCoroutineScope = get(named(AppScopeType.BACKGROUND))
        )
    }

    // Uses the LIVE_STREAMS_SCHEDULE event source, the same qualifier as ScheduleSseHelper, not
    // the video player one.
    single<VideoRepositoryBinder> {
        VideoSseHelperImpl(
            eventSource = get(named(EventSourceType.LIVE_STREAMS_SCHEDULE.name)),
            backgroundCoroutineScope = get(named(AppScopeType.BACKGROUND)),
            diagnosticsLogger = get()
        )
    }
}

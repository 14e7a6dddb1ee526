/*
 * Koin definition for an event-source client that takes the app-token interceptor, the
 * notification service URL, the AuthTokenManager, the shared Moshi and the main coroutine scope,
 * and is set to AUTO_START. Before the lambda returns the client, it calls filterBy to limit it to
 * UPDATED changes for the video-session and schedule-item response definitions. Because the filter
 * is applied here, every consumer that resolves this definition gets a client that is already
 * filtered.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.general.AppScopeType
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.eventsource.EventChangeType
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.EventSourceClientImpl
import com.rentefen.obs.data.gateway.model.response.ScheduleItemResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponseDef
import com.rentefen.obs.data.service.BackendEnvironment
import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import okhttp3.Interceptor

val EventSourceClientAutoStartDefinition: Definition<EventSource> = {
    val client: EventSource = EventSourceClientImpl(
        authInterceptor = get<Interceptor>(named(HttpInterceptorType.APP_TOKEN.name)),
        serviceBaseUrl = get<BackendEnvironment>().notificationServiceUrl,
        appTokenHelper = get<AuthTokenManager>(),
        moshi = get(),
        scope = get<CoroutineScope>(named(AppScopeType.MAIN)),
        startMode = EventSource.StartMode.AUTO_START
    )
    client.filterBy(
        changeTypes = listOf(EventChangeType.UPDATED),
        responseDefs = listOf(
            VideoSessionResponseDef,
            ScheduleItemResponseDef
        )
    )
    client
}

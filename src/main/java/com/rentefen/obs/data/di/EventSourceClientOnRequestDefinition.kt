/*
 * Koin definition for an event-source client wired like the auto-start variant, with the app-token
 * interceptor, notification service URL, AuthTokenManager, Moshi and main scope. It differs in
 * using StartMode.ON_REQUEST, and it returns the client without any filterBy call.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.general.AppScopeType
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.EventSourceClientImpl
import com.rentefen.obs.data.service.BackendEnvironment
import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import okhttp3.Interceptor

val EventSourceClientOnRequestDefinition: Definition<EventSource> = {
    EventSourceClientImpl(
        authInterceptor = get<Interceptor>(named(HttpInterceptorType.APP_TOKEN.name)),
        serviceBaseUrl = get<BackendEnvironment>().notificationServiceUrl,
        appTokenHelper = get<AuthTokenManager>(),
        moshi = get(),
        scope = get<CoroutineScope>(named(AppScopeType.MAIN)),
        startMode = EventSource.StartMode.ON_REQUEST
    )
}

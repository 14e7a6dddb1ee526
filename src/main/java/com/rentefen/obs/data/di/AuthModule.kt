/*
 * Koin definitions that wire user authentication: auth storage backed by private
 * SharedPreferences, an HTTP gateway, a JWT claim reader, and a helper built from these plus
 * UserAuthParams and DiagnosticsLogger. Every definition is a single, so all consumers share one
 * instance of each.
 */
package com.rentefen.obs.data.di

import android.content.Context
import com.rentefen.obs.core.model.preferences.PreferenceFile
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.service.UserAuthParams
import com.rentefen.obs.data.user.auth.UserAuthenticationHelper
import com.rentefen.obs.data.user.auth.UserAuthenticationHelperImpl
import com.rentefen.obs.data.user.auth.gateway.AuthGateway
import com.rentefen.obs.data.user.auth.gateway.HttpAuthGateway
import com.rentefen.obs.data.user.auth.storage.AuthStorage
import com.rentefen.obs.data.user.auth.storage.SharedPrefsAuthStorage
import com.rentefen.obs.data.util.jwt.Auth0JwtClaimReader
import com.rentefen.obs.data.util.jwt.JwtClaimReader
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AuthModule {
    val authModule = module {
        single<AuthStorage> {
            // androidContext() works only if the Koin start-up registered an Android context;
            // otherwise resolving AuthStorage throws. MODE_PRIVATE keeps the file readable only by
            // this app.
            val sharedPreferences = androidContext().getSharedPreferences(
                PreferenceFile.USER_AUTH.preferenceFileName,
                Context.MODE_PRIVATE
                )

            SharedPrefsAuthStorage(sharedPreferences)
        }
        // The qualifier string comes from the enum constant's name, so it must match exactly the
        // name used when that OkHttpClient was registered.
        single<AuthGateway> {
            // The auth gateway must use the client that does not attach credentials
            val httpClient = get<OkHttpClient>(named(AuthRequirement.NON_AUTHENTICATED.name))

            HttpAuthGateway(httpClient)
        }
        single<JwtClaimReader> {
            Auth0JwtClaimReader()
        }
        // Created lazily on first request. Each get must resolve when it is created, or Koin
        // throws. The arguments are positional and follow the constructor's parameter order.
        single<UserAuthenticationHelper> {
            UserAuthenticationHelperImpl(
                get<UserAuthParams>(),
                get<AuthGateway>(),
                get<AuthStorage>(),
                get<JwtClaimReader>(),
                get<DiagnosticsLogger>(),
            )
        }
    }
}

/*
 * Reads the debug stream URL tweak from the AppTweaks store as a nullable String. It has Koin's
 * definition shape, a scope receiver plus parameters, and the parameters go unused. The store key
 * is Config.DEBUG_STREAM_URL.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object DebugStreamUrlTweak : Function2<Scope, ParametersHolder, String?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String? {
        // AppTweaks is looked up in the calling Koin scope on each call, so it must be registered
        // there or Koin throws.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.DEBUG_STREAM_URL.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = String::class
        // With type fixed to String::class, this resolves to tweaks.store.getString(key).
        val value: Any? = when (type) {
            String::class -> tweaks.store.getString(key)
            Int::class -> tweaks.store.getInt(key)
            Boolean::class -> tweaks.store.getBoolean(key)
            else -> {
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, "tweaks of type ${String::class.java.simpleName} are currently not supported")
                }
                throw UnsupportedOperationException("tweaks of type ${String::class.java.simpleName} are currently not supported")
            }
        }
        // A missing entry stays null here, with no default substituted.
        return value as String?
    }
}

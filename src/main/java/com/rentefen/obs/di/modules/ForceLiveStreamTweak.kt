/*
 * Reads the force-live-stream tweak as a nullable Boolean from the AppTweaks store. It uses Koin's
 * definition shape, ignores its parameters and reads the key Config.FORCE_LIVE_STREAM.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object ForceLiveStreamTweak : Function2<Scope, ParametersHolder, Boolean?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean? {
        // Resolved from the supplied Koin scope each time; Koin throws if AppTweaks is missing
        // from it.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.FORCE_LIVE_STREAM.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // With type fixed to Boolean::class, the value comes from getBoolean(key).
        val value: Any? = when (type) {
            String::class -> tweaks.store.getString(key)
            Int::class -> tweaks.store.getInt(key)
            Boolean::class -> tweaks.store.getBoolean(key)
            else -> {
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, "tweaks of type ${Boolean::class.javaObjectType.simpleName} are currently not supported")
                }
                throw UnsupportedOperationException("tweaks of type ${Boolean::class.javaObjectType.simpleName} are currently not supported")
            }
        }
        // Unset stays null rather than false, which lets callers tell "not forced" apart from an
        // explicit false.
        return value as Boolean?
    }
}

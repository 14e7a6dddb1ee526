/*
 * Reads the use-stream-status tweak as a nullable Boolean from the AppTweaks store. It uses Koin's
 * definition shape, ignores its parameters and reads the key Config.USE_STREAM_STATUS.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object UseStreamStatusTweak : Function2<Scope, ParametersHolder, Boolean?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean? {
        // Resolved from the calling Koin scope each time; Koin throws if AppTweaks is missing.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.USE_STREAM_STATUS.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // Because type is Boolean::class, the value is read with getBoolean(key).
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
        // A missing entry is returned as null rather than false, so the caller decides the
        // default.
        return value as Boolean?
    }
}

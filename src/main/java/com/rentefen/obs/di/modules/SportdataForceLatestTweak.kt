/*
 * Reads the sportdata-force-latest tweak as a nullable Boolean from the AppTweaks store. It uses
 * Koin's definition shape, ignores its parameters and reads the key
 * Config.SPORTDATA_FORCE_LATEST.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object SportdataForceLatestTweak : Function2<Scope, ParametersHolder, Boolean?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean? {
        // AppTweaks is resolved from the supplied Koin scope and must be registered there.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.SPORTDATA_FORCE_LATEST.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // With type fixed to Boolean::class, the Boolean branch runs and calls getBoolean(key).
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
        // Null passes through, so callers can tell an unset tweak from an explicit false and pick
        // their own fallback.
        return value as Boolean?
    }
}

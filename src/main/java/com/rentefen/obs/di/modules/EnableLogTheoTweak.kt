/*
 * Reads the enable-log-THEO tweak as a nullable Boolean from the AppTweaks store, in Koin's
 * definition shape. The parameters go unused, and the key is Config.ENABLE_LOG_THEO.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object EnableLogTheoTweak : Function2<Scope, ParametersHolder, Boolean?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean? {
        // Resolved from the given Koin scope on every invocation; Koin throws if AppTweaks is not
        // registered.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.ENABLE_LOG_THEO.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // With type set to Boolean::class, the Boolean branch runs and calls getBoolean(key).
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
        // Null passes through, so callers must decide what an unset tweak means.
        return value as Boolean?
    }
}

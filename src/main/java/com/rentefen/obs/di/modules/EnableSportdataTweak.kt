/*
 * Reads the sportdata on/off tweak from the AppTweaks store and always returns a non-null Boolean.
 * It has Koin's definition shape, its parameters go unused, and the key is
 * Config.ENABLE_SPORTDATA.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object EnableSportdataTweak : Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean {
        // Looked up in the calling Koin scope, which must provide AppTweaks.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.ENABLE_SPORTDATA.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // Since type is Boolean::class, getBoolean(key) supplies the value.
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
        // A null value becomes true, so sportdata stays enabled unless the store explicitly holds
        // false.
        return value as Boolean? ?: true
    }
}

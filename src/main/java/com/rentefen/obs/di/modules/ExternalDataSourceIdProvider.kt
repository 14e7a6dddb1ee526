/*
 * Reads the external data source id tweak from AppTweaks storage as a String, defaulting to
 * "Remote" when nothing is returned.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object ExternalDataSourceIdProvider : (Scope, org.koin.core.parameter.ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): String {
        // AppTweaks is looked up from the passed Koin scope on each call rather than held in the
        // object.
        val appTweaks: AppTweaks = scope.get()
        val key = Config.EXTERNAL_DATA_SOURCE_ID.value
        // String::class makes the when pick getString, so the stored value is expected to be text.
        val type: KClass<*> = String::class
        // Reads the tweak with the getter that matches the requested type
        val value: Any? = when (type) {
            String::class -> appTweaks.storage().getString(key)
            Int::class -> appTweaks.storage().getInt(key)
            Boolean::class -> appTweaks.storage().getBoolean(key)
            else -> {
                val message = "tweaks of type ${String::class.java.simpleName} are currently not supported"
                if (timber.log.Timber.treeCount() > 0) {
                    timber.log.Timber.d(null as Throwable?, message)
                }
                throw UnsupportedOperationException(message)
            }
        }
        // A null read yields "Remote"; a stored non-String value makes the cast throw
        // ClassCastException instead of falling back.
        return (value as String?) ?: "Remote"
    }
}

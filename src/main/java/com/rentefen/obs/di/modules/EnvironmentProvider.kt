/*
 * Reads the environment name tweak from AppTweaks storage as a String and falls back to "prod"
 * when storage yields null. Because type is String::class, the when calls getString, and the
 * resulting name is returned as-is, with no check against a known list.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Selects the environment */
object EnvironmentProvider : (Scope, org.koin.core.parameter.ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): String {
        val appTweaks: AppTweaks = scope.get()
        val key = Config.ENVIRONMENT.value
        val type: KClass<*> = String::class
        // Reads the tweak with the getter that matches the requested type
        val value: Any? = when (type) {
            String::class -> appTweaks.storage().getString(key)
            Int::class -> appTweaks.storage().getInt(key)
            Boolean::class -> appTweaks.storage().getBoolean(key)
            else -> {
                // Here the message uses String::class.java, which is already the object class, so
                // the name shown is String.
                val message = "tweaks of type ${String::class.java.simpleName} are currently not supported"
                if (timber.log.Timber.treeCount() > 0) {
                    timber.log.Timber.d(null as Throwable?, message)
                }
                throw UnsupportedOperationException(message)
            }
        }
        // Only null triggers the "prod" default; any stored String is returned unchanged, and a
        // non-String value makes the cast throw.
        return (value as String?) ?: "prod"
    }
}

/*
 * Decides whether login bypass is allowed by reading the ALLOW_LOGIN_BYPASS Boolean tweak from
 * AppTweaks storage, resolved through the given Koin scope.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object LoginBypassAllowedProvider : (Scope, org.koin.core.parameter.ParametersHolder) -> Boolean {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Boolean {
        val appTweaks: AppTweaks = scope.get()
        val key = Config.ALLOW_LOGIN_BYPASS.value
        val type: KClass<*> = Boolean::class
        // Reads the tweak with the getter that matches the requested type
        val value: Any? = when (type) {
            String::class -> appTweaks.storage().getString(key)
            Int::class -> appTweaks.storage().getInt(key)
            // This getBoolean read is the branch selected, since type equals Boolean::class.
            Boolean::class -> appTweaks.storage().getBoolean(key)
            else -> {
                val message = "tweaks of type ${Boolean::class.javaObjectType.simpleName} are currently not supported"
                if (timber.log.Timber.treeCount() > 0) {
                    timber.log.Timber.d(null as Throwable?, message)
                }
                throw UnsupportedOperationException(message)
            }
        }
        // Bypass is denied by default: a null read returns false, and only a stored true allows
        // it; a non-Boolean value throws ClassCastException.
        return (value as Boolean?) ?: false
    }
}

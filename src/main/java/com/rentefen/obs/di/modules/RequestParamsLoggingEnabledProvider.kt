/*
 * Reads the request parameters logging tweak from AppTweaks storage as a Boolean and returns false
 * when storage gives back null, so this logging is off unless the tweak is set.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object RequestParamsLoggingEnabledProvider : (Scope, org.koin.core.parameter.ParametersHolder) -> Boolean {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Boolean {
        val appTweaks: AppTweaks = scope.get()
        val key = Config.ENABLE_REQUEST_PARAMS_LOGGING.value
        val type: KClass<*> = Boolean::class
        // Reads the tweak with the getter that matches the requested type
        val value: Any? = when (type) {
            String::class -> appTweaks.storage().getString(key)
            Int::class -> appTweaks.storage().getInt(key)
            Boolean::class -> appTweaks.storage().getBoolean(key)
            else -> {
                // The message is built from Boolean's Java object class name, and the same text
                // goes to Timber and to the exception.
                val message = "tweaks of type ${Boolean::class.javaObjectType.simpleName} are currently not supported"
                if (timber.log.Timber.treeCount() > 0) {
                    // Timber.d is called with a null Throwable, so only the message is logged, and
                    // only when a tree is planted.
                    timber.log.Timber.d(null as Throwable?, message)
                }
                throw UnsupportedOperationException(message)
            }
        }
        return (value as Boolean?) ?: false
    }
}

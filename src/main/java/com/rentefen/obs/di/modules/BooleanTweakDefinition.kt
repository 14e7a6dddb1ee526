/*
 * Koin definition that resolves AppTweaks from the scope and reads one tweak, keyed by the value
 * of Config.FORCE_OUTDATED_VERSION, as a Boolean.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object BooleanTweakDefinition : (Scope, ParametersHolder) -> Boolean {
    override fun invoke(scope: Scope, params: ParametersHolder): Boolean {
        val appTweaks: AppTweaks = scope.get()
        val value = Config.FORCE_OUTDATED_VERSION
        // Because type is fixed to Boolean::class, the when always picks the getBoolean branch.
        val type: KClass<*> = Boolean::class
        // The tweak is read by its value type; a tweak without a value counts as false
        return when (type) {
            String::class -> appTweaks.store.getString(value.value) as Boolean?
            Int::class -> appTweaks.store.getInt(value.value) as Boolean?
            Boolean::class -> appTweaks.store.getBoolean(value.value) as Boolean?
            else -> {
                // The error is logged before the exception is thrown, so the log still records it
                // if a caller catches the exception.
                Timber.e("tweaks of type ${Boolean::class.simpleName} are currently not supported")
                throw UnsupportedOperationException("tweaks of type ${Boolean::class.simpleName} are currently not supported")
            }
        } ?: false
    }
}

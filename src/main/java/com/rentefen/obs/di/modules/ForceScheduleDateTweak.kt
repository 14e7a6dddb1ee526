/*
 * Reads the forced schedule date tweak as a nullable String from the AppTweaks store. It uses
 * Koin's definition shape, ignores its parameters and reads the key
 * Config.FORCE_SCHEDULE_DATE.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object ForceScheduleDateTweak : Function2<Scope, ParametersHolder, String?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String? {
        // AppTweaks comes from the calling Koin scope and must be registered there.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.FORCE_SCHEDULE_DATE.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = String::class
        // Because type is String::class, getString(key) supplies the raw value, which is not
        // parsed or validated here.
        val value: Any? = when (type) {
            String::class -> tweaks.store.getString(key)
            Int::class -> tweaks.store.getInt(key)
            Boolean::class -> tweaks.store.getBoolean(key)
            else -> {
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, "tweaks of type ${String::class.java.simpleName} are currently not supported")
                }
                throw UnsupportedOperationException("tweaks of type ${String::class.java.simpleName} are currently not supported")
            }
        }
        // Null is returned unchanged when nothing is stored.
        return value as String?
    }
}

/*
 * Reads the forced schedule offset tweak as a nullable String from the AppTweaks store. It uses
 * Koin's definition shape, ignores its parameters and reads the key
 * Config.FORCE_SCHEDULE_OFFSET.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object ForceScheduleOffsetTweak : Function2<Scope, ParametersHolder, String?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String? {
        // AppTweaks is resolved from the calling Koin scope on every call and must be registered
        // there.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.FORCE_SCHEDULE_OFFSET.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = String::class
        // With type set to String::class, getString(key) is used, so the offset is returned as
        // text, not as a number.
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
        // An unset entry yields null.
        return value as String?
    }
}

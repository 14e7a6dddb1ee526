/*
 * Reads the mock timeline markers tweak from the AppTweaks store and always returns a non-null
 * Boolean. It uses Koin's definition shape, ignores its parameters and reads the key
 * Config.MOCK_TIMELINE_MARKERS.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object MockTimelineMarkersTweak : Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean {
        // AppTweaks is looked up in the calling Koin scope and must be registered there.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.MOCK_TIMELINE_MARKERS.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // With type fixed to Boolean::class, getBoolean(key) supplies the value.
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
        // A null value becomes false, so mocking is off unless the store explicitly holds true.
        return value as Boolean? ?: false
    }
}

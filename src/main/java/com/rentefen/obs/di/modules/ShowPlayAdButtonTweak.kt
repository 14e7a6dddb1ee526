/*
 * Reads the show-play-ad-button tweak as a nullable Boolean from the AppTweaks store. It uses
 * Koin's definition shape, ignores its parameters and reads the key
 * Config.SHOW_PLAY_AD_BUTTON.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object ShowPlayAdButtonTweak : Function2<Scope, ParametersHolder, Boolean?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean? {
        // AppTweaks comes from the given Koin scope and must be registered there, or the lookup
        // throws.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.SHOW_PLAY_AD_BUTTON.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // With type set to Boolean::class, this calls getBoolean(key).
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
        // Null is returned as is when the tweak is unset, so the caller supplies any default.
        return value as Boolean?
    }
}

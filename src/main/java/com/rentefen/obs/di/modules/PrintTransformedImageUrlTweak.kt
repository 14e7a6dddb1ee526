/*
 * Reads the print-transformed-image-URL tweak from the AppTweaks store as a non-null Boolean. It
 * uses Koin's definition shape, ignores its parameters and reads the key
 * Config.PRINT_TRANSFORMED_IMAGE_URL.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object PrintTransformedImageUrlTweak : Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean {
        // Resolved from the calling Koin scope each time; Koin throws when AppTweaks is absent.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.PRINT_TRANSFORMED_IMAGE_URL.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // Because type is Boolean::class, the value comes from getBoolean(key).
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
        // Null maps to false, so this stays off unless the store holds true.
        return value as Boolean? ?: false
    }
}

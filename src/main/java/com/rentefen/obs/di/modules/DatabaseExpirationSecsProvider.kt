/*
 * Reads the database expiration tweak from AppTweaks storage as an Int and returns it with no
 * default. It follows the same typed-read pattern as the Boolean providers but selects the getInt
 * branch.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object DatabaseExpirationSecsProvider : (Scope, org.koin.core.parameter.ParametersHolder) -> Int {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Int {
        val appTweaks: AppTweaks = scope.get()
        val key = Config.DATABASE_EXPIRATION_SECS.value
        val type: KClass<*> = Int::class
        // Reads the tweak with the getter that matches the requested type
        val value: Any? = when (type) {
            String::class -> appTweaks.storage().getString(key)
            Int::class -> appTweaks.storage().getInt(key)
            Boolean::class -> appTweaks.storage().getBoolean(key)
            else -> {
                // The message names the type through its Java object class, so it reads Integer
                // rather than the primitive int.
                val message = "tweaks of type ${Int::class.javaObjectType.simpleName} are currently not supported"
                if (timber.log.Timber.treeCount() > 0) {
                    timber.log.Timber.d(null as Throwable?, message)
                }
                throw UnsupportedOperationException(message)
            }
        }
        // The stored value must be a non-null Int: a null makes this non-null cast throw, and any
        // other type throws ClassCastException.
        return value as Int
    }
}

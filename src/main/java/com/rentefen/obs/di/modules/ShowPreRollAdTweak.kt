/*
 * Reads the show-pre-roll-ad tweak as a nullable Boolean from the AppTweaks store. It uses Koin's
 * definition shape, ignores its parameters and reads the key Config.SHOW_PRE_ROLL_AD.value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.config.Config
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

object ShowPreRollAdTweak : Function2<Scope, ParametersHolder, Boolean?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean? {
        // Looked up in the calling Koin scope on every invocation; Koin throws if AppTweaks is not
        // defined there.
        val tweaks = scope.get<AppTweaks>()
        val key = Config.SHOW_PRE_ROLL_AD.value
        // Picks the store getter that matches the requested tweak type
        val type: KClass<*> = Boolean::class
        // Since type is Boolean::class, getBoolean(key) supplies the value.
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
        // An unset tweak stays null, with no false default applied here.
        return value as Boolean?
    }
}

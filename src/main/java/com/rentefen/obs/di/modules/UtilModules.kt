/*
 * Holds one prebuilt module that registers UtilDefinition as a single; getUtilModule returns that
 * same module object on every call.
 */
package com.rentefen.obs.di.modules

import org.koin.core.module.Module
import org.koin.dsl.module

object UtilModules {

    fun getUtilModule(): Module {
        return utilModule
    }

    private val utilModule = module {
        single {
            UtilDefinition.invoke(this, it)
        }
    }

}

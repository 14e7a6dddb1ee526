/*
 * Wraps the screen declarations in a Koin module that is not created eagerly at startup.
 */
package com.rentefen.obs.di.modules

import org.koin.dsl.module

object FeatureModules {
    val viewModelModule = module(
        createdAtStart = false,
        moduleDeclaration = ScreenModule.screenModule
    )
}

/*
 * Wraps MedalsTableModuleDefinition in a Koin module that can be loaded into Koin.
 */
package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module
import org.koin.dsl.module

object MedalsTableUseCaseModule {
    val module: Module =
        module(moduleDeclaration = MedalsTableModuleDefinition)
}

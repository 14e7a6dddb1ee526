/*
 * Exposes a Koin module built from the shared UseCaseModuleDefinition declarations.
 */
package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module
import org.koin.dsl.module

object MedalDetailUseCaseModule {
    /**
     * Created once, when MedalDetailUseCaseModule is first accessed.
     */
    val module: Module = module(moduleDeclaration = UseCaseModuleDefinition)
}

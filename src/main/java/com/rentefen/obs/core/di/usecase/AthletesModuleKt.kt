package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for athlete-related use cases.
 */
object AthletesUseCaseModule {
    val module: Module = module(false, AthletesModuleDefinition)
}

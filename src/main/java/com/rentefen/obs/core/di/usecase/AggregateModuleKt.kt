package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for aggregate-related use cases.
 */
object AggregateUseCaseModule {
    val module: Module = module(false, AggregateModuleDefinition)
}

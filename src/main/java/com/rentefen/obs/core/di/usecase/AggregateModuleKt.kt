package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for aggregate-related use cases.
 */
public val aggregateModule: Module = module(false, AggregateModuleDefinition)

package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing all use case bindings.
 *
 * The bindings are declared by [UseCaseModuleDefinition]. Every use case class is
 * registered as a `factory` and resolved with its repository dependency.
 */
object MedalsUseCaseModule {
    val module: Module = module(moduleDeclaration = UseCaseModuleDefinition)
}

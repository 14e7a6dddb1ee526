/*
 * Wraps MessagesModuleDefinition in a Koin module for loading into Koin.
 */
package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module
import org.koin.dsl.module

object MessagesUseCaseModule {
    val module: Module = module(moduleDeclaration =
        MessagesModuleDefinition)
}

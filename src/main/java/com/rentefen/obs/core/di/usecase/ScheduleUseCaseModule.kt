/*
 * Wraps UseCaseModuleConfig as one Koin module, passing false for createdAtStart.
 */
package com.rentefen.obs.core.di.usecase

object ScheduleUseCaseModule {
    val module = org.koin.dsl.module(false, moduleDeclaration = UseCaseModuleConfig)
}

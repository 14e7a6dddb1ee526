/*
 * Registers the two medals-table use cases as Koin factories, each wired to its own factory
 * object.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import org.koin.core.module.Module

/**
 * Medals Table Use Cases
 */
public object MedalsTableModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Because these are registered as factories, every injection builds a new instance.
        module.factory<GetMedals>(definition = GetMedalsFactory)
        module.factory<GetMedalCounts>(definition = GetMedalCountsFactory)
    }
}

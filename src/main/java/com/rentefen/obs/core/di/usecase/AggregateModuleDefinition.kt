/*
 * Registers three aggregate use cases in a Koin module as factory definitions, so each injection
 * builds a fresh instance. The object serves as the module body: invoke delegates to configure,
 * which calls one registration helper per use case.
 */
package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module

internal object AggregateModuleDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit {
    AggregateModuleDefinition.configure(module)
    return Unit
  }

  private fun configure(receiver: Module): Unit {
    AggregateModuleDefinition.registerRefreshAggregates(receiver)
    AggregateModuleDefinition.registerGetAggregatesByMode(receiver)
    AggregateModuleDefinition.registerGetAggregates(receiver)
  }

  private fun registerRefreshAggregates(receiver: Module): Unit {
    // A null qualifier keys the definition by type alone.
    receiver.factory(null, RefreshAggregatesUseCaseFactory)
  }

  private fun registerGetAggregatesByMode(receiver: Module): Unit {
    receiver.factory(null, GetAggregatesByModeUseCaseFactory)
  }

  private fun registerGetAggregates(receiver: Module): Unit {
    receiver.factory(null, GetAggregatesUseCaseFactory)
  }
}

/*
 * Registers ten athlete use cases in a Koin module as factory definitions, so every resolution
 * constructs a new instance rather than reusing one. The object is the module's body: Koin calls
 * invoke with the module being built, and configure runs one private helper per use case. Each
 * helper passes a null qualifier, so consumers resolve these use cases by type without a name.
 */
package com.rentefen.obs.core.di.usecase

import org.koin.core.module.Module

internal object AthletesModuleDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit {
    AthletesModuleDefinition.configure(module)
    return Unit
  }

  /**
   * The ten calls register distinct types, so their order does not change what resolves. Adding a
   * use case means writing a new helper and calling it here.
   */
  private fun configure(receiver: Module): Unit {
    AthletesModuleDefinition.registerGetAthleteResultById(receiver)
    AthletesModuleDefinition.registerGetAthletesByFilter(receiver)
    AthletesModuleDefinition.registerGetFilteredAthletesResult(receiver)
    AthletesModuleDefinition.registerSetAthletesFilter(receiver)
    AthletesModuleDefinition.registerGetAthleteById(receiver)
    AthletesModuleDefinition.registerSearchAthletes(receiver)
    AthletesModuleDefinition.registerSearchAthletesResult(receiver)
    AthletesModuleDefinition.registerSearchAthletesResultList(receiver)
    AthletesModuleDefinition.registerRefreshAthletes(receiver)
    AthletesModuleDefinition.registerSetAthleteSearchFilter(receiver)
  }

  private fun registerGetAthleteResultById(receiver: Module): Unit {
    // Every helper below follows this pattern: a singleton factory object supplies the
    // construction lambda.
    receiver.factory(null, GetAthleteResultByIdFactory)
  }

  private fun registerGetAthletesByFilter(receiver: Module): Unit {
    receiver.factory(null, GetAthletesByFilterFactory)
  }

  private fun registerGetFilteredAthletesResult(receiver: Module): Unit {
    receiver.factory(null, GetFilteredAthletesResultFactory)
  }

  private fun registerSetAthletesFilter(receiver: Module): Unit {
    receiver.factory(null, SetAthletesFilterFactory)
  }

  private fun registerGetAthleteById(receiver: Module): Unit {
    receiver.factory(null, GetAthleteByIdFactory)
  }

  private fun registerSearchAthletes(receiver: Module): Unit {
    receiver.factory(null, SearchAthletesFactory)
  }

  private fun registerSearchAthletesResult(receiver: Module): Unit {
    receiver.factory(null, SearchAthletesResultFactory)
  }

  private fun registerSearchAthletesResultList(receiver: Module): Unit {
    receiver.factory(null, SearchAthletesResultListFactory)
  }

  private fun registerRefreshAthletes(receiver: Module): Unit {
    receiver.factory(null, RefreshAthletesFactory)
  }

  private fun registerSetAthleteSearchFilter(receiver: Module): Unit {
    receiver.factory(null, SetAthleteSearchFilterFactory)
  }
}

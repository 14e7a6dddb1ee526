package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.LoadFilteredSportsUseCase
import com.rentefen.obs.core.usecase.sports.LoadSportsByModeUseCase
import com.rentefen.obs.core.usecase.sports.LoadSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveAllSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveFilteredSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportsStatusUseCase
import com.rentefen.obs.core.usecase.sports.RefreshSportsUseCase
import com.rentefen.obs.core.usecase.sports.SearchSportsUseCase
import com.rentefen.obs.core.usecase.sports.SportsRepositoryUser
import com.rentefen.obs.core.usecase.user.favorites.sports.FavoriteSportsPlaceholder
import org.koin.dsl.module

/** UseCase module. */
val useCaseModule = module {
  // Sports use cases
  factory { LoadSportsUseCase(get()) }
  // Each factory builds a new instance on every injection, so callers never share use-case state.
  // Every get() is resolved by the constructor's parameter type when the instance is built, and
  // fails then if no module in the graph provides that type.
  factory { LoadSportsByModeUseCase(get()) }
  factory { GetCachedSportsUseCase(get()) }
  factory { ObserveAllSportsUseCase(get()) }
  factory { ObserveFilteredSportsUseCase(get()) }
  factory { SearchSportsUseCase(get()) }
  factory { RefreshSportsUseCase(get()) }
  factory { ObserveSportsStatusUseCase(get()) }
  factory { GetSportUseCase(get()) }
  factory { ObserveSportUseCase(get()) }
  factory { LoadFilteredSportsUseCase(get()) }
  // Also a factory, so each consumer gets its own instance.
  factory { SportsRepositoryUser(get()) }

  // Favorite sports
  factory { FavoriteSportsPlaceholder() }
}

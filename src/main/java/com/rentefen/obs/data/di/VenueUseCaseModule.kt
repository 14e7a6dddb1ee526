/*
 * Koin definitions for four venue use cases, each built from the VenueRepository and, for the two
 * sport-related ones, the SportRepository. Because they are factories, every injection builds a
 * new use case; only the repositories they receive can be shared.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.repository.internalapp.VenueRepository
import com.rentefen.obs.core.usecase.internalapp.venues.GetVenuesUseCase
import com.rentefen.obs.core.usecase.internalapp.venues.VenuesSportsCacheUseCase
import com.rentefen.obs.core.usecase.internalapp.venues.VenuesSportsUseCase
import com.rentefen.obs.core.usecase.internalapp.venues.VenuesUseCase
import org.koin.dsl.module

object VenueUseCaseModule {
    val venueUseCases = module {
        // This is a factory, so each injection gets a fresh VenuesSportsCacheUseCase. Its
        // instances are never shared between consumers.
        factory {
            VenuesSportsCacheUseCase(
                get<VenueRepository>(),
                get<SportRepository>(),
            )
        }
        factory {
            GetVenuesUseCase(get<VenueRepository>())
        }
        factory {
            VenuesUseCase(get<VenueRepository>())
        }
        factory {
            VenuesSportsUseCase(
                get<VenueRepository>(),
                get<SportRepository>(),
            )
        }
    }
}

package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.usecase.countries.ClearCountries
import com.rentefen.obs.core.usecase.countries.GetAllCountries
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.LoadCountries
import com.rentefen.obs.core.usecase.countries.LoadCountriesByFilter
import com.rentefen.obs.core.usecase.countries.LoadCountriesByMode
import com.rentefen.obs.core.usecase.countries.ObserveCountries
import com.rentefen.obs.core.usecase.countries.ObserveCountriesLoading
import com.rentefen.obs.core.usecase.countries.ObserveCountry
import com.rentefen.obs.core.usecase.countries.ObserveCountryResult
import com.rentefen.obs.core.usecase.countries.RefreshCountries
import com.rentefen.obs.core.usecase.countries.SearchCountriesResult
import com.rentefen.obs.core.usecase.countries.ranking.CountryRankingUseCase

/**
 * Implements Koin's module-declaration function type, so this object can be passed straight to
 * module() and runs on the module being built.
 */
object UseCaseModuleDefinition : (org.koin.core.module.Module) -> kotlin.Unit {
    private fun org.koin.core.module.Module.defineUseCases() {
        // Each factory makes a new instance on every resolution. get() resolves the constructor
        // argument then, so a missing binding fails at injection rather than at startup.
        // Declaration order does not matter.
        factory { LoadCountriesByMode(get()) }
        factory { LoadCountriesByFilter(get()) }
        factory { LoadCountries(get()) }
        factory { GetCountries(get()) }
        factory { ObserveCountryResult(get()) }
        factory { GetAllCountries(get()) }
        factory { ClearCountries(get()) }
        factory { ObserveCountry(get()) }
        factory { GetCountryByCode(get()) }
        factory { ObserveCountries(get()) }
        factory { SearchCountriesResult(get()) }
        factory { RefreshCountries(get()) }
        factory { CountryRankingUseCase(get()) }
        factory { ObserveCountriesLoading(get()) }
    }

    override operator fun invoke(module: org.koin.core.module.Module) = module.defineUseCases()
}

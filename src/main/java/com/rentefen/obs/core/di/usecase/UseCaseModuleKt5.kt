/*
 * Registers the app's user, auth and favorite use cases with Koin, so that callers can inject them
 * without building their repositories by hand. Each entry is a factory, so every injection gets a
 * new use case. The repositories each one receives come from whatever definitions the running Koin
 * graph holds for those types. The private module is reachable only through the public object, and
 * it must be loaded into Koin before any of these use cases is requested.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.user.UserUseCase
import com.rentefen.obs.core.usecase.user.auth.GetAuthUriUseCase
import com.rentefen.obs.core.usecase.user.auth.IsUserAuthenticatedUseCase
import com.rentefen.obs.core.usecase.user.auth.LogoutUseCase
import com.rentefen.obs.core.usecase.user.auth.ObserveAuthStatusUseCase
import com.rentefen.obs.core.usecase.user.auth.UpdateUserAuthStatusUseCase
import com.rentefen.obs.core.usecase.user.favorites.LoadAllFavorites
import com.rentefen.obs.core.usecase.user.favorites.countries.AddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.CanAddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountryIds
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountriesResult
import com.rentefen.obs.core.usecase.user.favorites.countries.IsFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.ObserveFavoriteCountryIds
import com.rentefen.obs.core.usecase.user.favorites.countries.RemoveFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.sports.AddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.CanAddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSportIds
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSports
import com.rentefen.obs.core.usecase.user.favorites.sports.IsFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.core.usecase.user.favorites.sports.RemoveFavoriteSport
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Exposes the module under a public name. The value is a single Module instance, stored once when
 * the object is initialized and returned on every read.
 */
object AthleteSearchUseCaseModule {
    val module: Module = useCaseModule
}

/**
 * Each get() is resolved by the declared parameter type when the factory runs, not when the module
 * is loaded. A missing repository definition therefore fails only on the first injection that
 * needs it.
 */
private val useCaseModule = module {
    factory {
        GetAuthUriUseCase(
            userRepository = get()
        )
    }
    factory {
        UserUseCase(
            userRepository = get()
        )
    }
    factory {
        IsUserAuthenticatedUseCase(
            userRepository = get()
        )
    }
    factory {
        ObserveAuthStatusUseCase(
            repository = get()
        )
    }
    factory {
        LogoutUseCase(
            userRepository = get(),
            favoriteRepository = get()
        )
    }
    factory {
        // A new use case is built each time, over the shared user and favorite repositories.
        UpdateUserAuthStatusUseCase(
            userRepository = get(),
            favoriteRepository = get()
        )
    }

    factory {
        LoadAllFavorites(
            favoriteRepository = get()
        )
    }

    // Adding and removing a favorite take the user repository as well as the favorite one. The
    // checks and getters that follow take only the favorite repository.
    factory {
        AddFavoriteSport(
            userRepository = get(),
            favoriteRepository = get()
        )
    }

    factory {
        CanAddFavoriteSport(
            favoriteRepository = get()
        )
    }

    factory {
        GetFavoriteSports(
            favoriteRepository = get()
        )
    }

    factory {
        IsFavoriteSport(
            favoriteRepository = get()
        )
    }

    factory {
        RemoveFavoriteSport(
            userRepository = get(),
            favoriteRepository = get()
        )
    }

    // This is the same kind of definition written on one line. The named argument must still match
    // the constructor's parameter name.
    factory { GetFavoriteSportIds(favoriteRepository = get()) }

    factory {
        ObserveFavoriteSportIds(
            favoriteRepository = get()
        )
    }

    // Countries

    factory {
        GetFavoriteCountriesResult(
            favoriteRepository = get()
        )
    }
    factory {
        RemoveFavoriteCountry(
            userRepository = get(),
            favoriteRepository = get()
        )
    }


    factory {
        CanAddFavoriteCountry(
            favoriteRepository = get()
        )
    }

    factory {
        AddFavoriteCountry(
            userRepository = get(),
            favoriteRepository = get()
        )
    }

    factory {
        IsFavoriteCountry(
            favoriteRepository = get()
        )
    }
    // Here and in GetCountryCode the parameter is named repository rather than favoriteRepository.
    // Named arguments follow each constructor's own parameter names, so renaming one breaks this
    // file at compile time.
    factory {
        ObserveFavoriteCountryIds(
            repository = get()
        )
    }

    factory {
        GetFavoriteCountryIds(
            favoriteRepository = get()
        )
    }

    // This is the only definition here with a countryRepository parameter, so that type must also
    // be registered for this factory to resolve.
    factory {
        GetFavoriteCountries(
            countryRepository = get(),
            favoriteRepository = get()
        )
    }

    factory {
        GetCountryCode(
            repository = get()
        )
    }

}

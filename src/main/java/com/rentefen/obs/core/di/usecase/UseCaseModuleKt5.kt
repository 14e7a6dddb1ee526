package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.user.UserUseCase
import com.rentefen.obs.core.usecase.user.auth.GetAuthUriUseCase
import com.rentefen.obs.core.usecase.user.auth.IsUserAuthenticatedUseCase
import com.rentefen.obs.core.usecase.user.auth.LogoutUseCase
import com.rentefen.obs.core.usecase.user.auth.ObserveAuthStatusUseCase
import com.rentefen.obs.core.usecase.user.auth.UpdateUserAuthStatusUseCase
import com.rentefen.obs.core.usecase.user.favorites.ClearFavorites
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
import org.koin.dsl.module

/**
 * Definitions resolve lazily when first requested, so their order in this block doesn't matter and
 * a use case may depend on a type declared further down.
 */
val useCaseModule = module {
    // factory builds a new instance on every injection, so none of these use cases is shared
    // between callers or keeps state across requests.
    factory {
        // Each get() resolves by the parameter's type. A definition for that type must be loaded,
        // or Koin throws when this use case is first requested rather than at startup.
        GetAuthUriUseCase(
            postLoginRedirectUrl = get()
        )
    }
    factory {
        UserUseCase(
            userRepo = get()
        )
    }
    factory {
        IsUserAuthenticatedUseCase(
            userRepo = get()
        )
    }
    factory {
        ObserveAuthStatusUseCase(
            userRepo = get()
        )
    }
    factory {
        LogoutUseCase(
            userRepo = get(),
            postLogoutRedirectUrl = get()
        )
    }
    factory {
        // A new use case is built each time, but whether callers share one coroutine scope depends
        // on how that scope's type is defined.
        UpdateUserAuthStatusUseCase(
            userRepo = get(),
            coroutineScope = get()
        )
    }

    factory {
        ClearFavorites(
            userRepo = get()
        )
    }

    factory {
        AddFavoriteSport(
            userRepo = get(),
            sportsRepo = get()
        )
    }

    factory {
        CanAddFavoriteSport(
            getFavoriteSports = get()
        )
    }

    factory {
        GetFavoriteSports(
            sportsRepository = get()
        )
    }

    factory {
        IsFavoriteSport(
            getFavoriteSportIds = get()
        )
    }

    factory {
        RemoveFavoriteSport(
            userRepository = get(),
            sportsRepository = get()
        )
    }

    factory { GetFavoriteSportIds(userRepo = get()) }

    factory {
        ObserveFavoriteSportIds(
            userRepo = get()
        )
    }

    // Countries

    factory {
        GetFavoriteCountriesResult(
            countriesRepo = get()
        )
    }
    factory {
        RemoveFavoriteCountry(
            getFavoriteCountryIds = get(),
            userRepo = get()
        )
    }


    factory {
        CanAddFavoriteCountry(
            getFavoriteCountries = get()
        )
    }

    factory {
        AddFavoriteCountry(
            userRepo = get(),
            countriesRepo = get()
        )
    }

    factory {
        IsFavoriteCountry(
            getFavoriteCountryIds = get()
        )
    }
    factory {
        ObserveFavoriteCountryIds(
            userRepo = get()
        )
    }

    factory {
        GetFavoriteCountryIds(
            userRepo = get()
        )
    }

    factory {
        GetFavoriteCountries(
            getFavoriteCountryIds = get(),
            countriesRepo = get()
        )
    }

    factory {
        GetCountryCode(
            geoLocationRepository = get()
        )
    }

}

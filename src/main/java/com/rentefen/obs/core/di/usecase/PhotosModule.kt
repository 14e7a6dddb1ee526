/*
 * Declares Koin factories for five photo use cases, each built around the PhotoRepository resolved
 * from the graph. Factory scope gives every injection a new use-case object, while the
 * repository's own binding decides whether they share one repository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.usecase.photos.FetchPhotosUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotoUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotosByOlympicDateUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotosUseCase
import com.rentefen.obs.core.usecase.photos.SetPhotosFilterUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

object SportSearchUseCaseModule {
    /**
     * Reuses photosModule rather than defining bindings of its own.
     */
    val module: Module = photosModule
}

val photosModule = module {
  factory<GetPhotoUseCase> {
    GetPhotoUseCase(get<PhotoRepository>())
  }

  factory<FetchPhotosUseCase> {
    FetchPhotosUseCase(get<PhotoRepository>())
  }

  factory<GetPhotosByOlympicDateUseCase> {
    GetPhotosByOlympicDateUseCase(get<PhotoRepository>())
  }

  factory<GetPhotosUseCase> {
    GetPhotosUseCase(get<PhotoRepository>())
  }

  factory<SetPhotosFilterUseCase> {
    SetPhotosFilterUseCase(get<PhotoRepository>())
  }
}

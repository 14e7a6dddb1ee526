package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.videoarchive.VideoArchiveViewModel
import org.koin.core.definition.Definition

/**
 * No argument is qualified, so each parameter type needs exactly one binding to resolve.
 */
val VideoArchiveViewModelDefinition: Definition<VideoArchiveViewModel> = {
    VideoArchiveViewModel(
        getFilterSet = get(),
        getSportUseCase = get(),
        getCountry = get(),
        multiLanguageSortHelper = get(),
        getDatesUseCase = get(),
        searchVods = get(),
        observeSearchVods = get(),
        applySearchFilter = get(),
        videoWidgetMapper = get(),
        imageUrlTransformer = get()
    )
}

/*
 * Builds the video archive view model from ten Koin lookups by type, covering filters, sport and
 * country data, dates, searched-video paging and caching, and images.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.videoarchive.VideoArchiveViewModel
import org.koin.core.definition.Definition

val VideoArchiveViewModelDefinition: Definition<VideoArchiveViewModel> = {
    VideoArchiveViewModel(
        getFilterSet = get(),
        getBasicSport = get(),
        getBasicCountry = get(),
        getTextContentById = get(),
        getOlympicDates = get(),
        getNextSearchedVODsPage = get(),
        getCachedSearchedVODs = get(),
        clearSearchedVODsCache = get(),
        videoSessionsMapper = get(),
        imageHelper = get()
    )
}

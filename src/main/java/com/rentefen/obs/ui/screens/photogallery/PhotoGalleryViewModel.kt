/*
 * Builds the photo gallery item list and publishes it to observers as a PhotoGalleryState.
 * loadPhotos first checks for cached photos. When a refresh is forced or nothing is cached, it
 * emits Loading and runs three refreshes at the same time: widget configs, Olympic date aggregates
 * and photos. It stops with Failed on the first error. Otherwise it reads photos, dates and
 * aggregates, maps them to carousel items, adds a header when a matching widget config exists, and
 * emits Loaded.
 */
package com.rentefen.obs.ui.screens.photogallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.extensions.asyncIn
import com.rentefen.obs.commonui.extensions.launchIn
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.widgets.PhotoGalleryWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.usecase.aggregate.GetAggregatesUseCase
import com.rentefen.obs.core.usecase.aggregate.RefreshAggregatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsBySlugUseCase
import com.rentefen.obs.core.usecase.photos.FetchPhotosUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotosUseCase
import com.rentefen.obs.widget_photos.mappers.PhotoGalleryMapper
import kotlinx.coroutines.awaitAll

class PhotoGalleryViewModel(
    private val loadPhotos: FetchPhotosUseCase,
    private val getPhotos: GetPhotosUseCase,
    private val getOlympicDateAggregates: GetAggregatesUseCase,
    private val refreshOlympicDateAggregates: RefreshAggregatesUseCase,
    private val getOlympicDates: GetOlympicDatesUseCase,
    private val refreshWidgetConfigs: GetWidgetConfigsBySlugUseCase,
    private val getWidgetConfig: GetWidgetConfigUseCase,
    private val imageHelper: ImageUrlTransformer
) : ViewModel() {

    /**
     * Only this class writes this holder, and observers get the read-only state below.
     */
    private val _state = MutableLiveData<PhotoGalleryState>()
    val state: LiveData<PhotoGalleryState>
        get() = _state

    /**
     * When forceRefresh is true, the data is always fetched again. When it is false, it is fetched
     * only if the default filter finds no photos.
     */
    fun loadPhotos(forceRefresh: Boolean) {
        val filter = PhotosFilter()
        launchIn {
            // Refresh remote data when forced or when nothing is cached yet
            if (forceRefresh || getPhotos.execute(filter).isEmpty()) {
                // Loading is only emitted on the refresh path, so a cached load goes straight from
                // no value to Loaded.
                _state.value = PhotoGalleryState.Loading
                // awaitAll waits for all three results. A Result.Error is a returned value, so it
                // doesn't cancel the other calls and is checked only after all three finish.
                listOf(
                    asyncIn { refreshWidgetConfigs.invoke(listOf(WidgetSlug.PHOTO_GALLERY)) },
                    asyncIn { refreshOlympicDateAggregates.invoke(Unit) },
                    asyncIn { loadPhotos.execute(filter) }
                ).awaitAll().also { results ->
                    results.filterIsInstance<Result.Error>().firstOrNull()?.let {
                        // Only the first error in list order is reported. If both the config and
                        // photo refreshes fail, the config error is shown.
                        _state.value = PhotoGalleryState.Failed(it.error)
                        // This return skips building the list, so cached data is not shown after a
                        // failed refresh.
                        return@launchIn
                    }
                }
            }

            // Photos are read again here so that newly fetched photos are included.
            val photos = getPhotos.execute(filter)
            val olympicDates = getOlympicDates.invoke(Unit)
            val aggregates = getOlympicDateAggregates.invoke(Unit)
            val carouselItems = PhotoGalleryMapper.createCarousels(
                photos,
                olympicDates,
                aggregates,
                imageHelper,
            ).toMutableList<OptionalIndexedItem>().apply {
                // A single placeholder replaces an empty list, so the Loaded list always has at
                // least one item.
                if (isEmpty()) {
                    add(PhotoGalleryEmptyViewData("photogallery/empty.description"))
                }
            }

            (getWidgetConfig(WidgetSlug.PHOTO_GALLERY) as? PhotoGalleryWidgetConfig)?.let { config ->
                carouselItems.add(0, PhotoGalleryHeaderData(config.sessionId))
            }

            // With two carousels and a PhotoGalleryWidgetConfig, this emits three items, with the
            // header first.
            _state.value = PhotoGalleryState.Loaded(carouselItems)
        }
    }
}

/*
 * Builds PhotoGalleryViewModel and PhotoDetailsViewModel over PhotosRepositoryImpl and the
 * configuration repository that LocalData loads. It then checks the gallery's loaded carousels and
 * the details page's items for a list of ids. The gallery's state is collected through values()
 * before loadPhotos, so the Loaded state is caught.
 */
package com.rentefen.obs.ui

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.aggregate.GetAggregatesUseCase
import com.rentefen.obs.core.usecase.aggregate.RefreshAggregatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsBySlugUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.photos.FetchPhotosUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotoUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotosUseCase
import com.rentefen.obs.data.photogallery.PhotosRepositoryImpl
import com.rentefen.obs.ui.screens.photodetails.PhotoDetailsViewModel
import com.rentefen.obs.ui.screens.photogallery.PhotoGalleryHeaderData
import com.rentefen.obs.ui.screens.photogallery.PhotoGalleryState
import com.rentefen.obs.ui.screens.photogallery.PhotoGalleryViewModel
import com.rentefen.obs.widget_photos.model.PhotoGalleryCarouselData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Photo gallery and photo details (job 22) through their view models, on the Local data source.
 */
@RunWith(RobolectricTestRunner::class)
class PhotosTest {

    @get:Rule
    val local = LocalData()

    /**
     * Returns an empty string for every call, so no image URL matters here.
     */
    private val images = fake<ImageUrlTransformer> { _, _ -> "" }.instance

    @Test
    fun theGalleryHasACarouselPerDayAndDetailsPageThroughItsPhotos() {
        // Built inside the test because it takes its dependency from LocalData's Koin, which
        // exists only once the rule's before has run.
        val photos = PhotosRepositoryImpl(local.koin.get(), local.noDiagnostics)
        val gallery = PhotoGalleryViewModel(
            FetchPhotosUseCase(photos), GetPhotosUseCase(photos), GetAggregatesUseCase(local.config), RefreshAggregatesUseCase(local.config),
            GetOlympicDatesUseCase(local.config), GetWidgetConfigsBySlugUseCase(local.config), GetWidgetConfigUseCase(local.config), images
        )
        val states = gallery.state.values()
        gallery.loadPhotos(false)
        // Waits until a Loaded state arrives, then takes its carousel list.
        val carousels = (states.await { it is PhotoGalleryState.Loaded } as PhotoGalleryState.Loaded).carousels
        // The gallery's header (its widget configuration names no session) and a carousel per day
        assertEquals(PhotoGalleryHeaderData(null), carousels.first())
        // After the header come two day carousels: ph-2 and ph-3 on one day, then ph-4 to ph-6 on
        // the next.
        assertEquals(
            listOf(PhotoGalleryCarouselType.DAY to listOf("ph-2", "ph-3"), PhotoGalleryCarouselType.DAY to listOf("ph-4", "ph-5", "ph-6")),
            carousels.drop(1).map { (it as PhotoGalleryCarouselData).carouselType to it.photosViewData?.map { photo -> photo.photoId?.value } }
        )

        val details = PhotoDetailsViewModel(GetPhotoUseCase(photos), GetOlympicDatesUseCase(local.config),
            GetLocalizedText(fake<LocaleRepository> { _, args -> args.firstOrNull() }.instance), images)
        // ph-x matches no photo, so two items come back for three ids.
        val items = details.loadPhotoItems(listOf(PhotoId("ph-6"), PhotoId("ph-1"), PhotoId("ph-x")))
        // Details keep the order asked for, name each photo's Olympic day and leave out unknown ids
        assertEquals(listOf(PhotoId("ph-6") to 2, PhotoId("ph-1") to 1), items.map { it.photoId to it.olympicDay })
    }
}

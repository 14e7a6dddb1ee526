/*
 * Drives the athlete list and athlete profile view models on repositories built from the LocalData
 * rule's Koin graph. Each test subscribes to the view model's LiveData before triggering loads,
 * then waits for a non-loading value. The list test shares one filter repository between the view
 * model and the test, so a selection made by the test is what the view model sees. Translations
 * and image URLs are fakes, so texts compare as keys and URLs as empty strings.
 */
package com.rentefen.obs.ui

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.medals.MedalsWidget
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsBySlugUseCase
import com.rentefen.obs.core.usecase.appsettings.ObserveDisasterRecoveryModeUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.athletes.GetAthleteById
import com.rentefen.obs.core.usecase.athletes.GetAthleteResultById
import com.rentefen.obs.core.usecase.athletes.SearchAthletes
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResult
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResultList
import com.rentefen.obs.core.usecase.athletes.SetAthleteSearchFilter
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.LoadCountriesByFilter
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.photos.FetchPhotosUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotosUseCase
import com.rentefen.obs.core.usecase.photos.SetPhotosFilterUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.LoadFilteredSportsUseCase
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.core.usecase.video.ObserveVideoSessions
import com.rentefen.obs.core.usecase.video.ReloadVideos
import com.rentefen.obs.data.athletes.AthleteRepositoryImpl
import com.rentefen.obs.data.filter.FilterRepositoryImpl
import com.rentefen.obs.data.photogallery.PhotosRepositoryImpl
import com.rentefen.obs.data.video.VideoRepositoryBinder
import com.rentefen.obs.data.video.VideoRepositoryImpl
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.athletedetails.AthleteDetailsViewModel
import com.rentefen.obs.ui.screens.athletelist.AthleteListViewModel
import com.rentefen.obs.widget_athletes.model.AthleteDetailsSection
import com.rentefen.obs.widget_athletes.model.viewstate.AthleteDetailsViewState
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteHeaderViewData
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData
import com.rentefen.obs.widget_athletes.ui.athletelist.AthleteListWidget
import com.rentefen.obs.widget_athletes.ui.detailsheader.AthletesHeaderWidget
import com.rentefen.obs.widget_photos.model.PhotoListState
import com.rentefen.obs.widget_videos.model.EndCardViewData
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Find athletes (job 18) and an athlete's profile (job 19) through their view models, on the Local
 * data source.
 */
@RunWith(RobolectricTestRunner::class)
class AthletesTest {

    /**
     * Supplies the Koin graph, the country, sport and config repositories, and the diagnostics
     * logger used below.
     */
    @get:Rule
    val local = LocalData()

    /**
     * Every image URL it produces is empty.
     */
    private val images = fake<ImageUrlTransformer> { _, _ -> "" }.instance
    /**
     * Translation returns the key, which is why the filter title below is compared as a key.
     */
    private val texts = GetLocalizedText(fake<LocaleRepository> { _, args -> args.firstOrNull() }.instance)
    /**
     * lazy postpones reading local.koin until a test uses it. A plain initializer would run when
     * the class is constructed, before the rule wraps the test.
     */
    private val athletes by lazy { AthleteRepositoryImpl(local.koin.get(), local.noDiagnostics) }

    @Test
    fun theAthletesOfASportComeUnderTheirCountriesAndCanBeNarrowed() {
        // The same filter set is read by the view model and edited by the test below.
        val filters = GetFilterSet(FilterRepositoryImpl())
        val list = AthleteListViewModel(
            GetCountryByCode(local.countries), LoadCountriesByFilter(local.countries), GetSportUseCase(local.sports),
            LoadFilteredSportsUseCase(local.sports), filters, texts,
            SearchAthletes(athletes), SearchAthletesResult(athletes), SetAthleteSearchFilter(athletes), images
        )
        // Subscribed before selecting the sport, so the loading and loaded states are both
        // collected.
        val status = list.status.values()
        list.selectSport("d-swm")
        assertEquals("Swimming" to "athleteList/filter.countries", list.sportState.value?.name to list.filterTitle.value)
        // The filter button comes once the countries of the sport are there to choose from
        assertEquals(UiState.Loaded(Unit), status.await { it !is UiState.Loading })
        // Both collectors are attached before triggerRefresh, so the first page is not missed.
        val rows = list.loadAthletes().values()
        val states = list.athleteState.values()
        list.triggerRefresh()
        assertTrue(states.await { it !is AthletesViewState.Loading } is AthletesViewState.Loaded)
        // Athletes come under a header for their country
        val shown = rows.await { it.isNotEmpty() }
        // Index 0 is the country header, with an empty image URL from the fake transformer.
        assertEquals(AthleteHeaderViewData("", "Netherlands", AthleteListMode.COUNTRY), shown[0])
        assertEquals("Femke van Dam", (shown[1] as AthleteViewData).athleteFamilyName)
        // The list draws one sticky header however many pages arrive
        val widget = AthleteListWidget(RuntimeEnvironment.getApplication()).apply { mode = AthleteListMode.COUNTRY }
        // Feeding the same rows twice would leave two decorations if each call added one; the
        // count must stay 1.
        repeat(2) { widget.setViewData(shown) }
        assertEquals(1, widget.itemDecorationCount)

        // A country chosen on the filter page becomes a tag and narrows the search; removing the tag undoes it
        filters.execute(list.filterSetId).filters.last().selectedItemIds += "o-ned"
        // The view model rereads the shared selection and turns each id into a labelled tag.
        list.updateSelectedItems()
        assertEquals(listOf("Netherlands"), list.selectedItems.value?.map { it.label })
        // Removing the tag also clears the id from the shared filter set.
        list.removeFilterItem(CountryId("o-ned"))
        assertEquals(emptyList<String>(), filters.execute(list.filterSetId).filters.last().selectedItemIds)
    }

    @Test
    fun aProfileShowsTheAthleteRelatedAthletesPhotosAndHighlights() {
        // The binder's fake answers Unit to any call; videos and photos come from the Local Koin
        // graph.
        val videos = VideoRepositoryImpl(local.koin.get(), fake<VideoRepositoryBinder> { _, _ -> Unit }.instance, false, local.noDiagnostics)
        val photos = PhotosRepositoryImpl(local.koin.get(), local.noDiagnostics)
        val profile = AthleteDetailsViewModel(
            GetAthleteResultById(athletes), GetAthleteById(athletes), SearchAthletesResultList(athletes),
            FetchPhotosUseCase(photos), GetPhotosUseCase(photos), SetPhotosFilterUseCase(photos),
            LoadVods(videos), ApplyVodFilter(videos), ReloadVideos(videos), ObserveVideoSessions(videos),
            GetWidgetConfigUseCase(local.config), GetWidgetConfigsBySlugUseCase(local.config),
            VideoWidgetMapper(texts, RuntimeEnvironment.getApplication(), images), RefreshAppSettingsUseCase(local.config),
            ObserveDisasterRecoveryModeUseCase(local.config), images
        )
        // All five collectors are attached before loading starts.
        val card = profile.athleteData.values()
        val state = profile.athleteViewState.values()
        val related = profile.relatedAthletesState.values()
        val gallery = profile.photoGalleryState.values()
        val highlights = profile.liveSessions.values()
        // The same individual id drives both the profile and its sessions.
        profile.setIndividualId("i-1")
        profile.loadSessionsForAthlete("i-1")
        // The athlete loaded, its card has the header, facts, medals (the one gold, counted once) and results sections
        assertEquals(AthleteDetailsViewState.Empty, state.await { it !is AthleteDetailsViewState.Loading })
        // await with no condition takes the first card emitted.
        val sections = card.await().detailInfoList
        assertTrue(sections.first() is AthletesHeaderWidget.AthletesHeaderViewData)
        // Exactly one medals section, with a gold count of 1.
        assertEquals(1, sections.filterIsInstance<MedalsWidget.MedalsWidgetViewData>().single().goldMedalCount)
        // Related athletes, the photos tagged with the athlete and the latest videos, ending on the view-all card
        assertTrue((related.await { it !is AthletesViewState.Loading } as AthletesViewState.Loaded).athletes!!.isNotEmpty())
        // Only one photo is tagged with this athlete.
        assertEquals(listOf(PhotoId("ph-2")), (gallery.await { it !is PhotoListState.Loading } as PhotoListState.Loaded).photos!!.map { it.photoId })
        val latest = highlights.await()
        // The highlights carry the ordinal of the highlight-videos section.
        assertEquals(AthleteDetailsSection.HIGHLIGHT_VIDEOS.ordinal, latest.section)
        // The end card comes last, and a size above one means at least one video comes before it.
        assertTrue(latest.videos.last() is EndCardViewData && latest.videos.size > 1)
    }
}

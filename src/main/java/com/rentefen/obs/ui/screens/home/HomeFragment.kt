/*
 * Builds the home screen by wiring each widget to a HomeViewModel LiveData stream and turning
 * widget interactions into an analytics event followed by a navigation action. onViewCreated runs
 * one setup method per widget, each registering listeners and observers tied to
 * viewLifecycleOwner, then calls requestData last so every observer is in place before data
 * arrives. Failures from the general errors stream, medals, photo gallery and recent medals all
 * reach showError. Pull-to-refresh is finished either by an error or by refreshState reaching
 * Loaded or Error. The hideMedals stream switches both medal widgets in and out of disaster
 * recovery mode.
 */
package com.rentefen.obs.ui.screens.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.listeners.ListingSelectionListener
import com.rentefen.obs.commonui.listeners.NavigationDirection
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.FragmentNavHomeBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.photogallery.GallerySelection
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.RecentMedalViewData
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_photos.model.PhotoGalleryState
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class HomeFragment : BaseFragment<FragmentNavHomeBinding>(FragmentNavHomeBinding::inflate) {
    override val screenId = ScreenNames.home
    /**
     * A getter rather than a stored value, so it reads navigationItems on each access and returns
     * the single MAIN option.
     */
    override val menuActions: List<ToolbarOption> get() = navigationItems

    private val navigationItems = listOf(ToolbarOption.MAIN)

    /**
     * Resolved lazily through Koin, so the view model is created on first access within
     * onViewCreated.
     */
    private val viewModel by viewModel<HomeViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner started here is stopped elsewhere: in onError, or in onHeroStateChanged once
        // refreshState becomes Loaded or Error.
        pullToRefreshLayout?.setOnRefreshListener { viewModel.refresh() }

        // Every error from this stream both ends any running refresh and is shown, through
        // onError.
        viewModel.errors.observe(viewLifecycleOwner, ::onError)

        // Observers registered by these setup calls are bound to viewLifecycleOwner, so they are
        // dropped when the view is destroyed and registered again on the next onViewCreated.
        setupVideoHero()
        setupWelcome()
        setupVideoCarousel()
        setupMedals()
        setupRecentMedals()
        setupPhotoGallery()
        observeFeaturedAthletes()
        setupFeaturedSports()
        setupSportList()

        observeDisasterMode()
        // Called only after all observers exist, so no emission from the initial load arrives
        // before a widget is listening.
        viewModel.requestData()
    }

    private fun onError(error: DomainError) {
        // Completing the refresh here keeps the pull-to-refresh indicator from staying visible
        // when a refresh ends in an error.
        pullToRefreshLayout?.onRefreshCompleted()
        showError(error)
    }

    private fun observeDisasterMode() {
        viewModel.hideMedals.observe(viewLifecycleOwner, ::onDisasterModeChanged)
    }

    /**
     * True hides the medals-by-country widget completely and puts the recent medals widget into
     * its disaster mode; false makes the country widget visible again.
     */
    private fun onDisasterModeChanged(isInDisasterRecoveryMode: Boolean) {
        binding.recentMedalsWidget.setIsInDisasterRecoveryMode(isInDisasterRecoveryMode)
        binding.medalsByCountryWidget.isVisible = !isInDisasterRecoveryMode
    }

    //region Welcome
    private fun setupWelcome() {
        // A null day hides the widget; for day 5, "5" is supplied as olympicDayIndex to the text
        // keyed "homescreen/welcome" and the widget is shown.
        viewModel.currentOlympicDay()?.let {
            binding.welcomeWidget.setFormattedText(
                "homescreen/welcome",
                "olympicDayIndex" to it.toString()
            )
            binding.welcomeWidget.show()
        } ?: run {
            binding.welcomeWidget.hide()
        }

        // The click listener is set even when the widget is hidden, so it is ready if the widget
        // is shown later.
        binding.welcomeWidget.setOnClickListener {
            navigateTo(ScreenNames.watch.value)
            findNavController().navigate(R.id.watch)
        }
    }
    //endregion

    // region video hero
    private fun setupVideoHero() {
        // Shown unconditionally; only its loading flag follows refreshState afterwards.
        binding.videoHeroWidget.show()
        binding.videoHeroWidget.setSelectionListener(::onHeroVideoSelected)
        binding.videoHeroWidget.setAutoAdvanceListener(::onHeroSwiped)
        // Arrow callbacks with a null direction are ignored and not tracked.
        binding.videoHeroWidget.setArrowListener { it?.let(::onHeroNavigated) }
        viewModel.videos.observe(viewLifecycleOwner, ::onHeroVideosLoaded)
        viewModel.refreshState.observe(viewLifecycleOwner, ::onHeroStateChanged)
    }

    private fun onHeroStateChanged(state: UiState<Unit>) {
        // The loading flag is true only for Loading; Loaded and Error clear it and also finish
        // pull-to-refresh.
        val isLoading = state is UiState.Loading
        binding.videoHeroWidget.isLoading = isLoading
        when (state) {
            is UiState.Loading -> binding.videoHeroWidget.show()
            is UiState.Loaded -> pullToRefreshLayout?.onRefreshCompleted()
            is UiState.Error -> pullToRefreshLayout?.onRefreshCompleted()
        }
    }

    private fun onHeroVideosLoaded(videos: List<VideoCardViewData>) {
        binding.videoHeroWidget.items = videos
    }

    private fun onHeroNavigated(direction: NavigationDirection) {
        // Exhaustive over both directions, e.g. NEXT is tracked as "next_slide" under the hero
        // feed category.
        val action = when (direction) {
            NavigationDirection.NEXT -> "next_slide"
            NavigationDirection.PREV -> "prev_slide"
        }
        trackEvent(action, "widget_video_hero_feed")
    }

    private fun onHeroSwiped() {
        trackEvent("swipe", "widget_video_hero_feed")
    }

    private fun onHeroVideoSelected(videoPlayerArgs: VideoPlayerArgs) {
        trackVideoSelect(
            videoPlayerArgs,
            "widget_video_hero_feed",
            ScreenNames.videoPlayer.value
        )
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }
    //endregion

    //region video_carousel
    private fun setupVideoCarousel() {
        binding.latestHighlightsVodsWidget.setScrollEndListener(::onVideoCarouselSwiped)
        // The widget's configuration comes from the view model once at setup, while the videos and
        // loading state arrive later through the observers below.
        binding.latestHighlightsVodsWidget.setViewData(viewModel.highlightVideosConfig())
        binding.latestHighlightsVodsWidget.setCarouselListener {
            onVideoCarouselEndCard()
        }
        binding.latestHighlightsVodsWidget.setViewAllListener {
            onVideoCarouselViewAll()
        }
        binding.latestHighlightsVodsWidget.setSelectionCallback(::onVideoCarouselSelected)
        viewModel.latestVods.observe(viewLifecycleOwner, ::setStandardVideoCardVideos)
        // The carousel's loading state is forwarded directly, with no mapping in the fragment.
        viewModel.videoCarouselState.observe(viewLifecycleOwner) { binding.latestHighlightsVodsWidget.setLoadingState(it) }
    }

    private fun onVideoCarouselSelected(videoPlayerArgs: VideoPlayerArgs) {
        trackVideoSelect(
            videoPlayerArgs,
            "widget_video_carousel",
            ScreenNames.videoPlayer.value
        )
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }

    private fun onVideoCarouselViewAll() {
        trackEvent("view_all", "widget_video_carousel")
        openAllVideos()
    }

    /**
     * Shares openAllVideos with the view-all action; the two differ only in the tracked action
     * name.
     */
    private fun onVideoCarouselEndCard() {
        trackEvent("end_card", "widget_video_carousel")
        openAllVideos()
    }

    private fun openAllVideos() {
        // Called before navigating, so it has already run when the video archive screen opens.
        viewModel.updateVideoFilters()
        navigateTo(ScreenNames.videoArchive.value)
        findNavController().navigate(NavGraphDirections.actionVideoArchive())
    }

    private fun onVideoCarouselSwiped() {
        trackEvent("swipe", "widget_video_carousel")
    }

    private fun setStandardVideoCardVideos(videosByOlympicDay: List<OptionalIndexedItem>) {
        binding.latestHighlightsVodsWidget.setStandardVideoCardVideos(videosByOlympicDay)
    }

    //endregion

    //region medals
    private fun setupMedals() {
        viewModel.medalsViewState.observe(viewLifecycleOwner, ::onMedalsStateChanged)
        viewModel.countryItems.observe(viewLifecycleOwner, ::onMedalsItemsLoaded)
        // Only the full medals table and schedule types navigate, each after its own tracking
        // event; any other listing type is ignored.
        binding.medalsByCountryWidget.setActionListener { destination ->
            when (destination) {
                ListingSelectionListener.ContentListingType.FULL_MEDALS_TABLE -> {
                    trackEvent(
                        "medals_table",
                        "widget_medals_by_country"
                    )
                    navigateTo(ScreenNames.medalsOverview.value)
                    findNavController().navigate(NavGraphDirections.actionMedalsTable())
                }
                ListingSelectionListener.ContentListingType.SCHEDULE -> {
                    trackEvent(
                        "schedule",
                        "widget_medals_by_country"
                    )
                    navigateTo(ScreenNames.scheduleOverview.value)
                    findNavController().navigate(NavGraphDirections.actionScheduleLanding())
                }
                else -> {} // ignore
            }
        }
    }

    /**
     * Loaded hides the fragment loading state and the widget progress, Failed hides progress and
     * shows the error, and any other state leaves the widget as it is.
     */
    private fun onMedalsStateChanged(newState: MedalsViewState) {
        when (newState) {
            is MedalsViewState.Loaded -> {
                hideLoading()
                binding.medalsByCountryWidget.setProgressVisible(false)
            }
            is MedalsViewState.Loading -> binding.medalsByCountryWidget.setProgressVisible()
            is MedalsViewState.Failed -> {
                binding.medalsByCountryWidget.setProgressVisible(false)
                showError(newState.error)
            }
            else -> {}
        }
    }

    private fun onMedalsItemsLoaded(medalCountList: List<CountryMedalViewData>) {
        binding.medalsByCountryWidget.items = medalCountList
    }
    //endregion


    //region photo gallery
    private fun setupPhotoGallery() {
        viewModel.photoGallery.observe(viewLifecycleOwner, ::onPhotoGalleryStateChanged)
        binding.photoGalleryWidget.setTitleById("general/experienceOlympics")
        binding.photoGalleryWidget.setOnPreviewClickListener { onPhotoGalleryPreviewClick(it) }
        binding.photoGalleryWidget.setItemSelectionListener { index, carouselType -> onPhotoGalleryCarouselSelected(index, carouselType) }
    }

    private fun onPhotoGalleryStateChanged(state: PhotoGalleryState) {
        when (state) {
            is PhotoGalleryState.Loaded -> {
                hideLoading()
                // When carousels is null, loading is still hidden but the previews are left
                // unchanged.
                state.carousels?.let {
                    binding.photoGalleryWidget.showPreviews(it, state.photoGalleryPreviewData)
                }
            }

            is PhotoGalleryState.Failed -> {
                showError(state.error)
            }
            else -> {}
        }
    }

    private fun onPhotoGalleryPreviewClick(it: View) {
        trackEvent("select", "widget_photo_gallery_preview_list")
        navigateTo(ScreenNames.photoGallery.value)
        findNavController().navigate(NavGraphDirections.actionPhotogallery())
    }

    /**
     * DAY is reported as "OLYMPIC_DAY" and every other type by its enum name, so index 3 of a DAY
     * carousel tracks gallery_type OLYMPIC_DAY and olympic_day_index "3", and the same index and
     * type are passed on as the GallerySelection.
     */
    private fun onPhotoGalleryCarouselSelected(index: Int, carouselType: PhotoGalleryCarouselType) {
        trackEvent(
            "select", "widget_photo_gallery_preview_list",
            "gallery_type" to if (carouselType == PhotoGalleryCarouselType.DAY) "OLYMPIC_DAY" else carouselType.name,
            "olympic_day_index" to index.toString()
        )
        navigateTo(ScreenNames.photoGallery.value)
        findNavController().navigate(NavGraphDirections.actionPhotogallery(GallerySelection(index, carouselType)))
    }

    //region athlete_carousel
    private fun observeFeaturedAthletes() {
        // A click on the carousel title is tracked through onAthleteCarouselSwiped, which records
        // a "swipe" event.
        binding.featuredAthletesWidget.setTitleClickListener(::onAthleteCarouselSwiped)
        binding.featuredAthletesWidget.setCarouselTitleId("homescreen/featuredAthletes.header")
        binding.featuredAthletesWidget.applyPadding()
        binding.featuredAthletesWidget.addItemClickListener(::onAthleteSelected)
        viewModel.featuredAthletes.observe(viewLifecycleOwner, ::onFeaturedAthletesLoaded)
        viewModel.carouselState.observe(viewLifecycleOwner) { binding.featuredAthletesWidget.setViewState(it) }
    }

    private fun onFeaturedAthletesLoaded(athleteCarouselItems: List<CarouselItem>) {
        binding.featuredAthletesWidget.setCarouselItems(athleteCarouselItems)
        // An empty athlete list hides the whole widget; a non-empty one shows it again.
        binding.featuredAthletesWidget.isGone = athleteCarouselItems.isEmpty()
    }

    private fun onAthleteSelected(params: AthleteSelectionListener.AthleteSelectionParams) {
        // A null individualId is tracked as an empty athlete_id, while the possibly null id itself
        // is passed to the detail action.
        trackEvent("select", "widget_athlete_carousel", "athlete_id" to params.individualId?.value.orEmpty())
        navigateTo(ScreenNames.athleteDetails.value)
        findNavController().navigate(NavGraphDirections.actionAthleteDetail(params.individualId, params.name))
    }

    private fun onAthleteCarouselSwiped() {
        trackEvent("swipe", "widget_athlete_carousel")
    }
    //endregion

    //region featured_sports
    private fun setupFeaturedSports() {
        binding.featuredSportsWidget.setCarouselTitleId("homescreen/featuredSports.header")
        // With no sports available, setup stops after the title is set, so no items and no click
        // listener are added.
        viewModel.allSports ?: return
        val featuredSportViewData = viewModel.featuredSportItems()
        binding.featuredSportsWidget.setCarouselItems(featuredSportViewData)
        binding.featuredSportsWidget.isGone = featuredSportViewData.isEmpty()
        // The listener's onItemDismissed serves as the sport tap callback; the received id is
        // wrapped in SportId for the details action.
        binding.featuredSportsWidget.addSportClickListener(object : ItemDismissListener {
            override fun onItemDismissed(sportId: String) {
                trackEvent("select", "widget_sport_carousel")
                navigateTo(ScreenNames.sportDetails.value)
                findNavController().navigate(NavGraphDirections.actionSportDetails(SportId(sportId)))
            }
        })
    }
    //endregion

    //region recent_medals
    private fun setupRecentMedals() {
        binding.recentMedalsWidget.setSwipeListener { onMedalsCarouselSwiped() }
        viewModel.medals.observe(viewLifecycleOwner, ::onRecentMedalsStateChanged)
    }

    private fun onRecentMedalsStateChanged(state: UiState<List<RecentMedalViewData>>) {
        when (state) {
            is UiState.Loading -> binding.recentMedalsWidget.setLoading(true)
            is UiState.Loaded -> binding.recentMedalsWidget.items = state.data
            is UiState.Error -> {
                binding.recentMedalsWidget.items = emptyList()
                showError(state.error)
            }
        }
    }

    private fun onMedalsCarouselSwiped() {
        trackEvent("swipe", "widget_medals_carousel")
    }
    //endregion

    //region sport_list
    private fun setupSportList() {
        binding.suggestedSportsWidget.setOnContentClickListener {
            trackEvent("view_all", "widget_sport_list")
            navigateTo(ScreenNames.sportList.value)
            findNavController().navigate(NavGraphDirections.actionSportsOverview())
        }
        binding.suggestedSportsWidget.setOnSportSelectedListener(object : ItemDismissListener {
            override fun onItemDismissed(sportId: String) {
                // Unlike the featured sports carousel, this list includes the tapped sport's id in
                // the tracking event.
                trackEvent("select", "widget_sport_list", "sport_id" to sportId)
                navigateTo(ScreenNames.sportDetails.value)
                findNavController().navigate(NavGraphDirections.actionSportDetails(SportId(sportId)))
            }
        })

        // When suggestedSports returns null, the list is not filled, but both click listeners
        // above stay registered.
        viewModel.suggestedSports()?.let {
            binding.suggestedSportsWidget.setSportListRecyclerview(it)
        }
    }
    //endregion
}

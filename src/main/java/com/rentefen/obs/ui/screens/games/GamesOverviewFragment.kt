/*
 * Builds the games overview screen by connecting several preview widgets to LiveData from
 * GamesOverviewViewModel: the photo gallery header, the video carousel, the country medals table,
 * the recent medals carousel and the country list. onViewCreated registers every observer and
 * listener, then asks the view model to load. Pull to refresh calls refresh, and the error and
 * medals state callbacks later hide the refresh indicator. Most click handlers send a tracking
 * event, record the target screen with navigateTo, then navigate through NavGraphDirections. A
 * hideMedals flag hides the medals table and puts the recent medals carousel into disaster
 * recovery mode.
 */
package com.rentefen.obs.ui.screens.games

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ListingSelectionListener.ContentListingType
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.FragmentMainGamesBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.photogallery.GallerySelection
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_photos.model.PhotoGalleryState
import com.rentefen.obs.widget_videoplayer.model.viewstates.SessionViewState
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.WidgetUiMode
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import org.koin.androidx.viewmodel.ext.android.viewModel

class GamesOverviewFragment : BaseFragment<FragmentMainGamesBinding>(FragmentMainGamesBinding::inflate) {

    override val menuActions = listOf(ToolbarOption.MAIN)

    override val screenId = ScreenNames.games

    val viewModel: GamesOverviewViewModel by viewModel()

    /**
     * Kept in a field so that onDestroyView can remove the exact instance it registered; a fresh
     * lambda there would not match the registered listener and would stay attached.
     */
    private val offsetChangedListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            onAppBarOffsetChanged(verticalOffset)
        }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPullToRefresh()
        setupVideoCarousel()
        observeHeaderState()
        observeMedals()
        setupRecentMedals()
        setupCountryList()
        observeDisasterRecovery()
        // Loading starts only after every widget has been configured and observed.
        viewModel.loadScreen()
    }

    fun observeHeaderState() {
        viewModel.photos.observe(viewLifecycleOwner, ::onPhotoGalleryStateChanged)

        // The title is passed as a key id rather than literal text.
        binding.photoGalleryPreviewWidget.setTitleById("general/experienceOlympics")
        binding.photoGalleryPreviewWidget.setOnPreviewClickListener(::onHeaderActionClick)
        binding.photoGalleryPreviewWidget.setItemSelectionListener(::onGalleryItemClick)
    }

    fun setupPullToRefresh() {
        // Null errors are skipped; each non-null error hides the refresh indicator and is then
        // shown.
        viewModel.error.observe(viewLifecycleOwner) { it?.let(::onErrorReceived) }

        // pullToRefreshLayout is nullable, so refresh is wired only when one is present; each pull
        // reloads data and also records a tracking event.
        pullToRefreshLayout?.setRefreshListener {
            viewModel.refresh()
            trackPullToRefresh()
        }

        // pull to refresh is only enabled while the app bar is fully expanded
        binding.overviewAppBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    fun setupVideoCarousel() {
        val widgetConfig = VideoCardListConfigViewData(
            titleId = "games/subTitle",
            showViewAllButton = false,
            showEndCard = false,
            firstFeatured = false,
            showBackground = false,
            widgetUiMode = WidgetUiMode.GAMES,
        )
        binding.videoCardList.setViewData(widgetConfig)
        // Null session states are skipped, so the carousel keeps its last loading state.
        viewModel.videosStateMutable.observe(viewLifecycleOwner) { it?.let(::onVideoCarouselStateChanged) }

        binding.videoCardList.setScrollEndListener {
            onVideoCarouselSwiped()
        }
        binding.videoCardList.setSelectionCallback(::onVideoSelected)
        // One emission drives both the empty state and the cards; an empty list turns the empty
        // state on and passes no cards.
        viewModel.highlights.observe(viewLifecycleOwner) { highlights ->
            binding.videoCardList.setEmptyState(highlights.isEmpty())
            binding.videoCardList.setFeaturedVideoCardVideos(highlights)
        }
    }

    fun observeMedals() {
        viewModel.medalsViewState.observe(viewLifecycleOwner, ::onMedalsStateChanged)
        // A null value leaves the widget's previous items in place rather than clearing them.
        viewModel.medalsData.observe(viewLifecycleOwner) { medals ->
            medals?.let {
                binding.countriesMedalsPreviewWidget.items = it
            }
        }
        binding.countriesMedalsPreviewWidget.setActionListener(::onMedalsDestinationClicked)
    }

    fun setupRecentMedals() {
        binding.recentMedalsSnapScrollWidget.setSwipeListener {
            onMedalsCarouselSwiped()
        }
        // Error clears the carousel before showing the error, so stale medals are not left on
        // screen. Loaded replaces the items with the new data.
        viewModel.medals.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Loading -> binding.recentMedalsSnapScrollWidget.setLoading(true)
                is UiState.Error -> {
                    binding.recentMedalsSnapScrollWidget.items = listOf()
                    showError(state.error)
                }
                is UiState.Loaded -> {
                    binding.recentMedalsSnapScrollWidget.items = state.data
                }
            }
        }
    }

    fun setupCountryList() {
        binding.countryListPreviewWidget.setOnViewAllClickListener(::onViewAllCountriesClick)
        // A country tap tracks the id under "country_id", records the screen name, then navigates
        // with the raw string wrapped in CountryId.
        binding.countryListPreviewWidget.setOnCountryClickListener(object : ItemSelectionListener {
            override fun onItemSelected(countryId: String) {
                trackEvent("select", "widget_country_list", "country_id" to countryId)
                navigateTo(ScreenNames.countryDetails.value)
                findNavController().navigate(NavGraphDirections.actionCountryDetails(CountryId(countryId)))
            }
        })
        // The title is set again on every emission. A null list is treated as empty, which clears
        // the widget.
        viewModel.countries.observe(viewLifecycleOwner) { countries ->
            binding.countryListPreviewWidget.setCountryListTitleById("countrylist/featured.title")
            binding.countryListPreviewWidget.setCountries(countries ?: emptyList())
        }
    }

    fun observeDisasterRecovery() {
        viewModel.hideMedals.observe(viewLifecycleOwner, ::onDisasterRecoveryChanged)
    }

    override fun onDestroyView() {
        // Removes the same listener instance added in setupPullToRefresh, so app bar offset
        // changes stop reaching this fragment once its view is destroyed.
        binding.overviewAppBar.removeOnOffsetChangedListener(offsetChangedListener)
        super.onDestroyView()
    }

    /**
     * AppBarLayout reports 0 when fully expanded and a negative offset when collapsing. For
     * example, -120 makes the argument false, so the refresh layout stops intercepting touches and
     * the gesture scrolls the app bar instead.
     */
    private fun onAppBarOffsetChanged(verticalOffset: Int) {
        // only refresh on pull to refresh when we are scrolled to the top
        pullToRefreshLayout?.setShouldInterceptEvent(verticalOffset == 0)
    }

    private fun onErrorReceived(error: DomainError) {
        pullToRefreshLayout?.hideRefreshIndicator()
        showError(error)
    }

    /**
     * A Loaded state with null carousels leaves the header unchanged. Any state other than Loaded
     * or Failed is ignored.
     */
    private fun onPhotoGalleryStateChanged(state: PhotoGalleryState) {
        when (state) {
            is PhotoGalleryState.Loaded -> {
                state.carousels?.let {
                    binding.photoGalleryPreviewWidget.showPreviews(it, state.photoGalleryPreviewData)
                }
            }
            is PhotoGalleryState.Failed -> showError(state.error)
            else -> {}
        }
    }

    /**
     * Failed and Loaded both hide the refresh indicator and the progress, so a refresh ends
     * whether the medals load or fail. Only Loaded calls recordUpdate. Other states are ignored.
     */
    private fun onMedalsStateChanged(state: MedalsViewState) {
        when (state) {
            MedalsViewState.Loading -> binding.countriesMedalsPreviewWidget.setProgressVisible()
            is MedalsViewState.Failed -> {
                pullToRefreshLayout?.hideRefreshIndicator()
                binding.countriesMedalsPreviewWidget.setProgressVisible(false)
                showError(state.error)
            }
            is MedalsViewState.Loaded -> {
                pullToRefreshLayout?.hideRefreshIndicator()
                binding.countriesMedalsPreviewWidget.setProgressVisible(false)
                recordUpdate()
            }
            else -> Unit
        }
    }

    /**
     * Idle maps to the carousel's Loading state, and Failed maps to Empty rather than an error
     * display.
     */
    private fun onVideoCarouselStateChanged(videoState: SessionViewState) {
        when (videoState) {
            SessionViewState.Idle -> binding.videoCardList.setLoadingState(VideoCarouselWidget.LoadingState.Loading)
            is SessionViewState.Failed -> binding.videoCardList.setLoadingState(VideoCarouselWidget.LoadingState.Empty)
            is SessionViewState.Loaded -> binding.videoCardList.setLoadingState(VideoCarouselWidget.LoadingState.Loaded)
        }
    }

    private fun onVideoCarouselSwiped() {
        trackEvent("swipe", "widget_video_carousel")
    }

    /**
     * The selection is tracked with the video player screen name before the player is opened with
     * the same arguments.
     */
    private fun onVideoSelected(videoPlayerArgs: VideoPlayerArgs) {
        trackVideoSelect(videoPlayerArgs, "widget_video_carousel", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }

    /**
     * Opens the gallery without a selection, unlike onGalleryItemClick.
     */
    private fun onHeaderActionClick(view: View) {
        navigateTo(ScreenNames.photoGallery.value)
        findNavController().navigate(NavGraphDirections.actionPhotogallery())
    }

    /**
     * Opens the gallery at the tapped slide of the given carousel. For example, initialSlide 3
     * with a carousel type passes GallerySelection(3, type).
     */
    private fun onGalleryItemClick(
        initialSlide: Int,
        carouselType: PhotoGalleryCarouselType,
    ) {
        navigateTo(ScreenNames.photoGallery.value)
        findNavController().navigate(
            NavGraphDirections.actionPhotogallery(
                GallerySelection(initialSlide, carouselType)
            )
        )
    }

    private fun onMedalsCarouselSwiped() {
        trackEvent("swipe", "widget_medals_carousel")
    }

    /**
     * Only FULL_MEDALS_TABLE and SCHEDULE navigate. Any other listing type returns without
     * tracking or navigation.
     */
    private fun onMedalsDestinationClicked(type: ContentListingType) {
        when (type) {
            ContentListingType.FULL_MEDALS_TABLE -> {
                trackEvent(
                    "medals_table",
                    "widget_medals_by_country"
                )
                navigateTo(ScreenNames.medalsOverview.value)
                findNavController().navigate(NavGraphDirections.actionMedalsTable())
            }
            ContentListingType.SCHEDULE -> {
                trackEvent(
                    "schedule",
                    "widget_medals_by_country"
                )
                navigateTo(ScreenNames.scheduleOverview.value)
                findNavController().navigate(NavGraphDirections.actionScheduleLanding())
            }
            else -> return
        }
    }

    /**
     * With true, the medals table is hidden and the recent medals carousel gets true; with false,
     * the table is shown and the carousel gets false.
     */
    private fun onDisasterRecoveryChanged(hideMedals: Boolean) {
        binding.countriesMedalsPreviewWidget.isVisible = !hideMedals
        binding.recentMedalsSnapScrollWidget.setIsInDisasterRecoveryMode(hideMedals)
    }

    /**
     * Tracks the view_all event, records the country list screen, then opens it.
     */
    private fun onViewAllCountriesClick() {
        trackEvent("view_all", "widget_country_list")
        navigateTo(ScreenNames.countryList.value)
        findNavController().navigate(NavGraphDirections.actionCountries())
    }
}

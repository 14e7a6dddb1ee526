/*
 * Drives the sport details screen by reading the sport id from the navigation arguments, asking
 * the view model to load that sport, and binding each widget to a LiveData stream that is observed
 * with the view lifecycle. The widgets are the medal counts, athletes, header, live videos,
 * photos, highlight carousel and sport info. Widget callbacks turn into a tracking event, a
 * navigateTo screen record and a NavGraphDirections navigation. Pull-to-refresh calls refresh on
 * the view model. The header's Loaded or Failed state, or a domain error, stops the refresh
 * indicator.
 */
package com.rentefen.obs.ui.screens.sportdetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.extensions.showToast
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ListingSelectionListener.ContentListingType
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.photogallery.PhotoIds
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.FragmentSportDetailsBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.ui.screens.medalstable.countryandsport.Mode
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode
import com.rentefen.obs.widget_photos.model.PhotoListState
import com.rentefen.obs.widget_photos.model.PhotoViewData
import com.rentefen.obs.widget_sports.data.ExplanationVodViewData
import com.rentefen.obs.widget_sports.ui.sport_details.SportsDetailsHeader
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * BaseFragment inflates FragmentSportDetailsBinding, and every observer below writes into that
 * binding, so observers are registered with viewLifecycleOwner rather than the fragment itself.
 */
class SportsDetailsFragment : BaseFragment<FragmentSportDetailsBinding>(FragmentSportDetailsBinding::inflate) {

    /**
     * The sportId argument is the single key for this screen: its raw value goes to view model
     * calls and tracking, and the wrapped SportId goes to the medal and athlete navigation
     * actions.
     */
    private val navArgs: SportsDetailsFragmentArgs by navArgs()

    override val menuActions = listOf(ToolbarOption.BACK)

    override val screenId = ScreenNames.sportDetails

    private val viewModel: SportDetailsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores sport_id as a tracking parameter for the screen before any widget is wired or any
        // event is sent.
        putTrackingParam("sport_id", navArgs.sportId.value)

        // The athlete preview mode is set before any athlete data can be delivered to the widget.
        binding.sportAthletesPreviewWidget.setMode(AthleteListMode.COUNTRY)
        // Loading starts before the observers exist; LiveData hands each observer the latest value
        // once it becomes active, so nothing posted in between is lost.
        viewModel.loadBasicSport(navArgs.sportId.value)

        setupMedalsWidget()
        setupAthletes()
        setupHeader()
        setupLiveVideos()
        observePhotos()
        setupVideos()
        setupSportInfo()

        // A domain error from the view model must also stop the pull-to-refresh spinner, or it
        // would keep spinning after a failed refresh.
        viewModel.errorLive.observe(viewLifecycleOwner, ::onDomainError)
        // pullToRefreshLayout is nullable, so on layouts without it neither refresh nor
        // stopRefreshing happens.
        pullToRefreshLayout?.setOnRefreshListener {
            viewModel.refresh(navArgs.sportId.value)
            trackPullToRefresh()
        }

        // The sport update is requested only after every widget observer has been registered.
        viewModel.updateSport(navArgs.sportId.value)

        observeMedalsVisibility()
    }

    private fun onDomainError(domainError: DomainError) {
        pullToRefreshLayout?.stopRefreshing()
        showError(domainError)
    }

    // Region: Medals
    private fun setupMedalsWidget() {
        // Loading shows the widget's progress, Loaded hides it and sets the items, and Error hides
        // it and shows the error, so progress is cleared on every terminal state.
        viewModel.medalCountsLive.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is UiState.Loading -> binding.countriesMedalcountPreviewWidget.setProgressVisible()
                is UiState.Loaded -> {
                    binding.countriesMedalcountPreviewWidget.setProgressVisible(false)
                    binding.countriesMedalcountPreviewWidget.items = uiState.data
                }
                is UiState.Error -> {
                    binding.countriesMedalcountPreviewWidget.setProgressVisible(false)
                    showError(uiState.error)
                }
            }
        }
        // A country tap records the event with both ids, then opens medals for this sport and that
        // country in SPORT mode, wrapping the raw country string in CountryId.
        binding.countriesMedalcountPreviewWidget.setCountryListener(object : ItemSelectionListener {
            override fun onItemSelected(countryId: String) {
                trackEvent(
                    "medals_for_country_and_sport",
                    "widget_medals_by_country",
                    "country_id" to countryId,
                    "sport_id" to navArgs.sportId.value
                )
                navigateTo(ScreenNames.medalsCountryAndSport.value)
                findNavController().navigate(
                    NavGraphDirections.actionMedalsForSportAndCountry(navArgs.sportId, CountryId(countryId), Mode.SPORT)
                )
            }
        })
        // The "more" actions of the medal widget are routed through onMedalsDestination.
        binding.countriesMedalcountPreviewWidget.setActionListener(::onMedalsDestination)
        binding.countriesMedalcountPreviewWidget.canShowMoreButton = true
    }

    private fun observeMedalsVisibility() {
        // While disaster recovery mode is on, the whole medal widget is hidden: true gives GONE
        // and false gives VISIBLE.
        viewModel.disasterRecoveryModeLive.observe(viewLifecycleOwner) { isDisasterRecoveryModeEnabled ->
            setMedalsVisibility(isDisasterRecoveryModeEnabled)
        }
    }

    private fun setMedalsVisibility(enabled: Boolean) {
        binding.countriesMedalcountPreviewWidget.visibility =
            if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * Maps a listing type to a tracking event, a screen record and a destination; each branch
     * tracks before it navigates.
     */
    private fun onMedalsDestination(type: ContentListingType) {
        // Any listing type other than these three returns at once, so it is neither tracked nor
        // navigated.
        val destination = when (type) {
            ContentListingType.FULL_MEDALS_TABLE -> {
                trackEvent("medals_table", "widget_medals_by_country")
                navigateTo(ScreenNames.medalsOverview.value)
                NavGraphDirections.actionMedalsTable()
            }
            ContentListingType.SCHEDULE -> {
                trackEvent("schedule", "widget_medals_by_country")
                navigateTo(ScreenNames.scheduleOverview.value)
                NavGraphDirections.actionScheduleLanding()
            }
            ContentListingType.MEDALS_FOR_SPORT -> {
                trackEvent("medals_for_sport", "widget_medals_by_country", "sport_id" to navArgs.sportId.value)
                navigateTo(ScreenNames.medalsSport.value)
                NavGraphDirections.actionMedalsOfSport(navArgs.sportId)
            }
            else -> return
        }

        // Reached only when one of the three branches produced a destination.
        findNavController().navigate(destination)
    }
    // End region: medals

    // Region: Header
    private fun setupHeader() {
        viewModel.favoriteStateLive.observe(viewLifecycleOwner, ::onFavoriteState)
        // Collapsing the info content scrolls the page so that the medal widget comes into view.
        binding.detailInfoWidget.setCollapseContentListener { scrollToMedals() }
        binding.detailInfoWidget.setCollapseStateChangeListener(::onCollapseChanged)
        // The header reports the new favourite flag; it is tracked as "on" or "off" and forwarded
        // with the raw sport id, and the button is then redrawn from favoriteStateLive.
        binding.sportsDetailsHeader.setOnFavoriteClickListener(object : SportsDetailsHeader.OnFavoriteClickListener {
            override fun onFavoriteClick(sportId: SportId, isFavorite: Boolean) {
                trackEvent(
                    "favorite", "widget_sport_header",
                    "sport_id" to sportId.value, "state" to if (isFavorite) "on" else "off"
                )
                viewModel.onSportFavoriteChange(sportId.value, isFavorite)
            }
        })

        // The header is fed by three streams: the full load state, the sport name and the header
        // view data.
        viewModel.sportLive.observe(viewLifecycleOwner, ::renderHeaderState)
        viewModel.sportNameLive.observe(viewLifecycleOwner, ::onSportName)
        viewModel.headerLive.observe(viewLifecycleOwner, ::onHeaderData)
    }

    /**
     * Applies the header data and its follow button state together, and adds the sport code to the
     * tracking parameters once it is known.
     */
    private fun onHeaderData(headerData: SportsDetailsHeader.SportsDetailHeaderViewData) {
        binding.sportsDetailsHeader.setViewData(headerData)
        binding.sportsDetailsHeader.setupFollowButton(headerData.isFavorite)
        putTrackingParam("sport_code", headerData.sportCode)
    }

    /**
     * The sport name fills the screen title and is passed as a placeholder value into the titles
     * of both the medal and athlete widgets.
     */
    private fun onSportName(sportName: String) {
        setTitle(sportName)
        binding.countriesMedalcountPreviewWidget.setTitle("sportDetails/viewAllMedalsForSport", "sportName" to sportName)
        binding.sportAthletesPreviewWidget.setTitle("athletes/preview.title", "name" to sportName)
    }

    /**
     * Loading only wires the results button, and only once a non-empty sport code is present.
     * Loaded refreshes the header and descriptions and stops refreshing. Failed stops refreshing
     * and shows the error.
     */
    private fun renderHeaderState(siteState: SportHeaderState) {
        when (siteState) {
            is SportHeaderState.Loading -> {
                val headerData = siteState.headerViewData
                val sportCode = headerData?.sportCode
                // The sport id falls back to an empty string; it is used only for tracking the
                // results tap.
                val sportId = headerData?.sportId?.value ?: ""
                // The results button is only offered once the sport code is known
                if (!sportCode.isNullOrEmpty()) {
                    binding.sportDetailsResultsButton.setOnClickListener { openResults(sportId, sportCode, it) }
                    binding.sportDetailsResultsButton.show()
                }
            }
            is SportHeaderState.Loaded -> {
                recordUpdate()
                pullToRefreshLayout?.stopRefreshing()
                binding.sportsDetailsHeader.setViewData(siteState.headerViewData)
                binding.detailInfoWidget.setItems(siteState.descriptions)
            }
            is SportHeaderState.Failed -> {
                pullToRefreshLayout?.stopRefreshing()
                showError(siteState.error)
            }
        }
    }

    /**
     * The sport id goes only into tracking; navigation uses the sport code with a fixed results
     * path key.
     */
    private fun openResults(sportId: String, sportCode: String, view: View) {
        trackEvent("select", "widget_result_cta", "sport_id" to sportId)
        navigateTo(ScreenNames.sportResults.value)
        findNavController().navigate(
            NavGraphDirections.actionWebviewResults("navigation/results", sportCode)
        )
    }

    /**
     * LimitReached shows the maximum-sports message, FavoriteState redraws the follow button, and
     * ChangeFavoriteStateError resets the button before reporting the problem.
     */
    private fun onFavoriteState(state: FavoriteScreenState) {
        when (state) {
            is FavoriteScreenState.LimitReached -> {
                // The LimitReached favorite state shows the max-sports message.
                showToast(viewModel.maxSportsMessage, 0)
            }
            is FavoriteScreenState.FavoriteState -> binding.sportsDetailsHeader.setupFollowButton(state.isFavorite)
            is FavoriteScreenState.ChangeFavoriteStateError -> {
                // The button is set back to the state carried by the error, then either the domain
                // error or a generic message is shown.
                binding.sportsDetailsHeader.setupFollowButton(state.isFavorite)
                val error = state.error
                if (error != null) showError(error)
                else showToast(viewModel.changingFavoriteStateMessage)
            }
        }
    }

    /**
     * Scrolls to the header height plus half the medal widget height; for example, a 400 px header
     * and a 600 px medal widget give y = 700.
     */
    private fun scrollToMedals() {
        binding.sportDetailsScrollView.scrollTo(
            0, binding.sportsDetailsHeader.height + binding.countriesMedalcountPreviewWidget.height / 2
        )
    }

    /**
     * Tracks "close" when the info list collapses and "open" when it expands.
     */
    private fun onCollapseChanged(isCollapsed: Boolean) {
        trackEvent("expand", "widget_info_list", "state" to if (isCollapsed) "close" else "open")
    }
    // End region

    // Region: Live Videos
    private fun setupLiveVideos() {
        // refreshStateLive controls only the progress of the live-video widget, while
        // sportExplanationLive supplies the sessions it shows.
        viewModel.refreshStateLive.observe(viewLifecycleOwner, ::renderLiveVideosState)
        viewModel.sportExplanationLive.observe(viewLifecycleOwner, ::onLiveVideoData)
        binding.sportDetailsLiveVideosWidget.setVideoClickListener { openVideoPlayer(it) }
    }

    private fun renderLiveVideosState(state: UiState<*>) {
        when (state) {
            is UiState.Loading -> binding.sportDetailsLiveVideosWidget.showProgress()
            is UiState.Loaded -> binding.sportDetailsLiveVideosWidget.hideProgress()
            is UiState.Error -> {
                // On error the widget is hidden entirely as well as losing its progress indicator.
                binding.sportDetailsLiveVideosWidget.hideProgress()
                binding.sportDetailsLiveVideosWidget.hide()
                showError(state.error)
            }
        }
    }

    /**
     * A null session leaves the widget as it is; a non-null one clears the progress indicator and
     * replaces the videos.
     */
    private fun onLiveVideoData(state: SportDetailsState.Session?) {
        if (state != null) {
            binding.sportDetailsLiveVideosWidget.hideProgress()
            binding.sportDetailsLiveVideosWidget.setVideos(state.viewDatas, false)
        }
    }
    // End region

    // Region: Athletes
    private fun setupAthletes() {
        // The athlete items come from getDetailInfo, while getAthletesViewState only drives the
        // progress bar.
        viewModel.getDetailInfo().observe(viewLifecycleOwner) { athletes ->
            binding.sportAthletesPreviewWidget.setAthletesListItems(athletes)
        }
        viewModel.getAthletesViewState().observe(viewLifecycleOwner, ::renderAthletesState)
        binding.sportAthletesPreviewWidget.setListener { openAthletesList() }
        binding.sportAthletesPreviewWidget.setAthleteSelectionListener { openAthleteDetails(it) }
    }

    private fun renderAthletesState(state: AthletesViewState) {
        when (state) {
            AthletesViewState.Loading -> binding.sportAthletesPreviewWidget.showProgressBar()
            is AthletesViewState.Loaded -> binding.sportAthletesPreviewWidget.hideProgressBar()
            is AthletesViewState.Failed -> binding.sportAthletesPreviewWidget.hideProgressBar()
            // Empty leaves the progress bar in whatever state it already had.
            AthletesViewState.Empty -> Unit
        }
    }

    private fun openAthletesList() {
        trackEvent("select", "widget_athlete_list", "sport_id" to navArgs.sportId.value)
        navigateTo(ScreenNames.athleteList.value)
        findNavController().navigate(NavGraphDirections.actionAthleteList(navArgs.sportId))
    }

    private fun openAthleteDetails(athleteSelectionParams: AthleteSelectionListener.AthleteSelectionParams) {
        // A missing individual id is tracked as an empty string, but the nullable id is still
        // passed unchanged to the detail navigation.
        trackEvent("select", "widget_athlete_list", "athlete_id" to (athleteSelectionParams.individualId?.value ?: ""))
        navigateTo(ScreenNames.athleteDetails.value)
        findNavController().navigate(
            NavGraphDirections.actionAthleteDetail(athleteSelectionParams.individualId, athleteSelectionParams.name)
        )
    }
    // End Region: Athletes

    private fun openVideoPlayer(videoArgs: VideoPlayerArgs) {
        // Used for live-video taps; openVideoFromList does the same thing but tracks a different
        // widget name.
        trackVideoSelect(videoArgs, "widget_video_carousel", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoArgs))
    }

    private fun openVideoFromList(videoArgs: VideoPlayerArgs) {
        trackVideoSelect(videoArgs, "widget_video_list", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoArgs))
    }

    // Region: Photos
    private fun observePhotos() {
        viewModel.photosLive.observe(viewLifecycleOwner, ::renderPhotosState)
    }

    /**
     * Loading shows both the loading and progress views, Failed hides the carousel and shows the
     * error, Loaded decides by list content, and Empty changes nothing.
     */
    private fun renderPhotosState(photosState: PhotoListState) {
        when (photosState) {
            is PhotoListState.Loading -> {
                binding.photoGalleryCarousel.showLoading()
                binding.photoGalleryCarousel.showProgress()
            }
            is PhotoListState.Failed -> {
                binding.photoGalleryCarousel.hideProgress()
                binding.photoGalleryCarousel.hide()
                showError(photosState.error)
            }
            is PhotoListState.Loaded -> {
                binding.photoGalleryCarousel.hideProgress()
                // Matching in a when uses equals, so any empty list matches the emptyList case and
                // hides the carousel, the same as null.
                when (val photos = photosState.photos) {
                    null, emptyList<PhotoViewData>() -> binding.photoGalleryCarousel.hide()
                    else -> showPhotos(photos)
                }
            }
            is PhotoListState.Empty -> Unit
        }
    }

    // End Region: Photos

    // Region: Video Carousel
    private fun setupVideos() {
        // Swipes, the end card and "view all" are tracked; the end card and "view all" both lead
        // to the video archive.
        binding.latestSportsHighlightsVodsWidget.setScrollEndListener { onVideoSwipe() }
        binding.latestSportsHighlightsVodsWidget.setSelectionCallback { openCarouselVideo(it) }
        binding.latestSportsHighlightsVodsWidget.setCarouselListener { onVideoEndCard() }
        binding.latestSportsHighlightsVodsWidget.setViewAllListener { onVideoViewAll() }

        // The widget model is read synchronously from the view model here, unlike the video lists,
        // which arrive later through LiveData.
        binding.latestSportsHighlightsVodsWidget.setViewData(viewModel.videoPreviewWidgetModel)
        viewModel.searchedVodsList.observe(viewLifecycleOwner) { videos ->
            binding.latestSportsHighlightsVodsWidget.visibility = if (videos.isNotEmpty()) View.VISIBLE else View.GONE
            binding.latestSportsHighlightsVodsWidget.setStandardVideoCardVideos(videos)
        }
        viewModel.vodsCarousel.observe(viewLifecycleOwner, ::renderVideosLoadingState)
    }

    private fun renderVideosLoadingState(value: VideoCarouselWidget.LoadingState) {
        binding.latestSportsHighlightsVodsWidget.setLoadingState(value)
    }

    private fun onVideoSwipe() {
        trackEvent("swipe", "widget_video_carousel")
    }

    private fun openCarouselVideo(videoArgs: VideoPlayerArgs) {
        trackVideoSelect(videoArgs, "widget_video_carousel", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoArgs))
    }

    private fun onVideoEndCard() {
        trackEvent("end_card", "widget_video_carousel")
        navigateAway()
    }

    private fun onVideoViewAll() {
        trackEvent("view_all", "widget_video_carousel")
        navigateAway()
    }

    /**
     * The highlight filter is applied on the view model before navigating, so it is set before the
     * archive screen opens.
     */
    private fun navigateAway() {
        navigateTo(ScreenNames.videoArchive.value)
        viewModel.applyHighlightFilter()
        findNavController().navigate(NavGraphDirections.actionVideoArchive())
    }
    // End Region: Video Carousel

    // Region: Sport Info
    private fun setupSportInfo() {
        // Info taps open the video player, tracked as the video list widget, while VOD taps
        // receive a URL string that is opened outside the app.
        binding.sportExplanationWidget.setInfoClickListener { openVideoFromList(it) }
        binding.sportExplanationWidget.setOnVodClickListener { openFederationSite(it) }
        viewModel.sportExplanationStateLive.observe(viewLifecycleOwner, ::renderSportInfo)
    }

    private fun openFederationSite(url: String) {
        // Hands the URL to the system as an ACTION_VIEW intent, and whichever app handles that URI
        // opens it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Only a Loaded state with at least one carousel item updates the widget; Loading, Error and
     * empty data leave the previous content in place.
     */
    private fun renderSportInfo(info: UiState<ExplanationVodViewData>) {
        if(info is UiState.Loaded){
            val items = info.data.carouselItems
            if(items.isNotEmpty()){
                binding.sportExplanationWidget.setViewData(info.data)
            }
        }
    }
    // End Region: Sport Info

    // Region: Galleries
    private fun showPhotos(photos: List<PhotoViewData>?) {
        // Null or empty lists stop here, so no listeners are attached for them.
        if (photos.isNullOrEmpty()) return

        binding.photoGalleryCarousel.setTitleById("general/gallery")
        // The carousel shows at most the first 10 photos, but the selection listener keeps the
        // full list, so for 25 photos the detail screen still receives up to 25 ids.
        binding.photoGalleryCarousel.setPhotos(photos.take(10))
        binding.photoGalleryCarousel.setPageListener { onPhotoSwipe() }
        binding.photoGalleryCarousel.setSelectionListener { openPhoto(photos, it) }
    }

    private fun onPhotoSwipe() {
        trackEvent("swipe", "widget_photo_preview_carousel")
    }

    private fun openPhoto(photos: List<PhotoViewData>, selectedPhoto: PhotoViewData) {
        // Taps on a photo without an id do nothing; mapNotNull also drops id-less photos, so the
        // id list can be shorter than the photo list.
        selectedPhoto.photoId?.let {
            trackEvent("select", "widget_photo_preview_carousel", "photo_id" to it.value)
            navigateTo(ScreenNames.photoDetails.value)
            val photoIds = photos.mapNotNull { it.photoId }
            findNavController().navigate(NavGraphDirections.actionPhotodetail(PhotoIds(photoIds), it))
        }
    }
    // End Region: Galleries
}

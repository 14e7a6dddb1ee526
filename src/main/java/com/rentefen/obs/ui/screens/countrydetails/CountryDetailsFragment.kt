/*
 * Shows the detail screen for the country id taken from the navigation arguments. It binds header,
 * info list, medal count, athletes, live video, highlight carousel and photo gallery widgets to
 * LiveData exposed by CountryDetailsViewModel. onViewCreated first registers the country with the
 * view model, then attaches observers, then reports the id change. Widget callbacks log a tracking
 * event, record the target screen through navigateTo and then navigate with NavGraphDirections.
 * Errors from several streams end in showError, and pull-to-refresh asks the view model to reload
 * the same country id.
 */
package com.rentefen.obs.ui.screens.countrydetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.extensions.gone
import com.rentefen.obs.commonui.extensions.showErrorToast
import com.rentefen.obs.commonui.extensions.showToast
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener.AthleteSelectionParams
import com.rentefen.obs.commonui.listeners.ListingSelectionListener.ContentListingType
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.photogallery.PhotoIds
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.FragmentCountryDetailBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.ui.detail.CountryDetailPageHeader
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_photos.model.PhotoListState
import com.rentefen.obs.widget_photos.model.PhotoViewData
import com.rentefen.obs.widget_videos.model.LiveVideoViewData
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountryDetailsFragment : BaseFragment<FragmentCountryDetailBinding>(FragmentCountryDetailBinding::inflate) {
    override val menuActions: List<ToolbarOption> = listOf(ToolbarOption.BACK)

    override val screenId = ScreenNames.countryDetails

    private val viewModel: CountryDetailsViewModel by viewModel()

    /**
     * countryId is a typed id: its value goes to tracking and view model calls, while the typed id
     * itself is passed on to the athlete list and medals-of-country actions.
     */
    private val args: CountryDetailsFragmentArgs by navArgs()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The country id is stored as a tracking param before any observer is attached.
        putTrackingParam("country_id", args.countryId.value)
        // This must run before onCountryIdChanged further down; both calls receive the same id
        // value.
        viewModel.selectBasicCountry(args.countryId.value)

        // The mode is set before the athlete observer attaches and binds any items.
        binding.athletesListPreviewWidget.setMode(AthleteListMode.SPORT)

        observeCountryState()
        observeLiveVideos()
        observeAthleteWidgets()

        // This runs after the country, live video and athlete observers exist but before the
        // carousel, photo, error and medal-count observers are added. LiveData still delivers its
        // latest value to observers that are added later.
        viewModel.onCountryIdChanged(args.countryId.value)

        setupVideoCarousel()
        observePhotoGallery()
        observeErrors()

        // Observe medal count bar state
        observeMedalCount()
    }

    private fun observeMedalCount() {
        // true hides the medal count widget with GONE, and false makes it VISIBLE again.
        viewModel.hideMedals.observe(viewLifecycleOwner) { isHidden ->
            binding.countryMedalcountPreviewWidget.isGone = isHidden
        }
    }

    private fun observeAthleteWidgets() {
        with(viewModel) {
            athleteListItems.observe(viewLifecycleOwner) { bindAthletes(it) }
            athletesViewState.observe(viewLifecycleOwner, ::onAthleteListStateChanged)
        }
        with(binding.athletesListPreviewWidget) {
            setListener { openAthleteList() }
            setAthleteSelectionListener { onAthleteSelected(it) }
        }
    }

    private fun bindAthletes(items: List<OptionalIndexedItem>) {
        binding.athletesListPreviewWidget.setAthletesListItems(items)
    }

    /**
     * Only the progress bar is driven here. Failed shows no error, and Loaded binds nothing
     * because items arrive separately through athleteListItems. Any other state leaves the bar as
     * it is.
     */
    private fun onAthleteListStateChanged(viewState: AthletesViewState) {
        when (viewState) {
            is AthletesViewState.Loading -> {
                binding.athletesListPreviewWidget.showProgressBar()
            }
            is AthletesViewState.Failed -> {
                binding.athletesListPreviewWidget.hideProgressBar()
            }
            is AthletesViewState.Loaded -> {
                binding.athletesListPreviewWidget.hideProgressBar()
            }
            else -> {
                // NOOP
            }
        }
    }

    private fun openAthleteList() {
        // The typed country id from the arguments is passed unchanged to the athlete list action.
        trackEvent("select", "widget_athlete_list", "country_id" to args.countryId.value)
        navigateTo(ScreenNames.athleteList.value)
        findNavController().navigate(NavGraphDirections.actionAthleteList(countryId = args.countryId))
    }

    private fun onAthleteSelected(selectionParams: AthleteSelectionParams) {
        // A null individualId is tracked as an empty athlete_id, but the nullable id and the name
        // are still passed to the detail action.
        trackEvent("select", "widget_athlete_list", "athlete_id" to selectionParams.individualId?.value.orEmpty())
        navigateTo(ScreenNames.athleteDetails.value)
        findNavController().navigate(NavGraphDirections.actionAthleteDetail(
            selectionParams.individualId,
            selectionParams.name))
    }

    private fun observeCountryState() {
        // A toggle is only forwarded to the view model. The header's shown state is set later by
        // the countryDetailsState and favoriteState observers.
        binding.countryDetailPageHeader.setFavoriteListener { isFavorite ->
            onFavoriteToggled(isFavorite)
        }

        viewModel.medalsViewState.observe(viewLifecycleOwner, ::onMedalsViewStateChanged)

        // countryWidgetState feeds the title, the header and the athlete widget title.
        viewModel.countryWidgetState.observe(viewLifecycleOwner) { bindCountryDetails(it) }

        // countryDetailsState feeds the info list, the favorite flag and the medal rows.
        viewModel.countryDetailsState.observe(viewLifecycleOwner) { bindCountryWidgets(it) }

        viewModel.favoriteState.observe(viewLifecycleOwner) { onFavoriteStateChanged(it) }
    }

    private fun bindCountryDetails(countryViewState: CountryViewData) {
        // A null name becomes an empty string, which is used alike for the toolbar title, the
        // header and the athletes title.
        val countryName = countryViewState.name.orEmpty()
        setTitle(countryName)

        binding.countryDetailPageHeader.setViewData(
            CountryDetailPageHeader.CountryPageHeaderViewData(
            countryName = countryName,
            countryCode = countryViewState.iocCode,
            countryFlagUrl = countryViewState.flagUrl,
        ))

        // The first argument is a text key, and the pair supplies the country name for its name
        // parameter.
        binding.athletesListPreviewWidget.setTitle(
            "athletes/preview.title",
            Pair("name", countryName))

        putTrackingParam("country_code", countryViewState.iocCode)
    }

    private fun bindCountryWidgets(countryDetailsViewData: CountryDetailsViewData) {
        with(countryDetailsViewData.countryViewData) {
            binding.detailInfoWidget.setItems(descriptions)
            binding.detailInfoWidget.setCollapseStateChangeListener { onInfoListExpandChanged(it) }

            // This flag can be overwritten by a later FavoriteState or ChangeFavoriteStateError
            // emission; the last one to arrive decides what the header shows.
            binding.countryDetailPageHeader.setIsCountryFavorite(isFavorite)

            // Medals widget
            binding.countryMedalcountPreviewWidget.items = countryDetailsViewData.countryMedals
            binding.countryMedalcountPreviewWidget.setDestinationListener { onMedalsDestinationClicked(it) }
            // Progress is hidden once items are assigned, even when the medal list is empty.
            binding.countryMedalcountPreviewWidget.hideProgress()
        }
    }

    private fun onInfoListExpandChanged(isCollapsed: Boolean) {
        trackEvent("expand", "widget_info_list",
            "state" to if (isCollapsed) "close" else "open")
    }

    private fun onMedalsDestinationClicked(contentListingType: ContentListingType) {
        // Each known type tracks an event, records the screen name and yields a direction. For
        // example, MEDALS_OF_COUNTRY passes args.countryId, while the other two actions take no
        // arguments. Any other type returns before navigate is called.
        val navigationDirections =
            when (contentListingType) {
                ContentListingType.FULL_MEDALS_TABLE -> {
                    trackEvent("medals_table", "widget_medals_by_country")
                    navigateTo(ScreenNames.medalsOverview.value)
                    NavGraphDirections.actionMedalsTable()
                }
                ContentListingType.MEDALS_OF_COUNTRY -> {
                    trackEvent("medals_for_country", "widget_medals_by_country", "country_id" to args.countryId.value)
                    navigateTo(ScreenNames.medalsCountry.value)
                    NavGraphDirections.actionMedalsOfCountry(args.countryId)
                }
                ContentListingType.SCHEDULE -> {
                    trackEvent("schedule", "widget_medals_by_country")
                    navigateTo(ScreenNames.scheduleOverview.value)
                    NavGraphDirections.actionScheduleLanding()
                }
                else -> return
            }
        findNavController().navigate(navigationDirections)
    }

    private fun onFavoriteToggled(isFavorite: Boolean) {
        // Only the desired state is sent here. The header is set again from the favoriteState
        // emission.
        viewModel.onFavoriteCountryChange(args.countryId.value, isFavorite)
        trackEvent("favorite", "widget_country_header",
            "country_id" to args.countryId.value,
            "state" to if (isFavorite) "on" else "off")
    }

    private fun onFavoriteStateChanged(favoriteState: FavoriteScreenState) {
        when (favoriteState) {
            is FavoriteScreenState.LimitReached -> {
                // LimitReached only shows the message; it does not reset the header.
                showToast(viewModel.maxCountriesMessage, 0)
            }
            is FavoriteScreenState.FavoriteState -> {
                binding.countryDetailPageHeader.setIsCountryFavorite(favoriteState.isFavorite)
            }
            is FavoriteScreenState.ChangeFavoriteStateError -> {
                // The header falls back to the state carried by the error. A DomainError is shown
                // if one is present, otherwise the view model's generic message.
                binding.countryDetailPageHeader.setIsCountryFavorite(favoriteState.isFavorite)
                if(favoriteState.error != null) {
                    showError(favoriteState.error)
                } else {
                    showErrorToast(viewModel.favoriteErrorMessage)
                }
            }
            else -> {
                // NOOP
            }
        }
    }

    private fun onMedalsViewStateChanged(viewState: MedalsViewState) {
        when (viewState) {
            is MedalsViewState.Failed -> {
                // Both Failed and Loaded stop the refresh spinner. Only Loaded hides loading and
                // records an update.
                pullToRefreshLayout?.stopRefreshing()
                showError(viewState.error)
            }
            is MedalsViewState.Loaded -> {
                pullToRefreshLayout?.stopRefreshing()
                hideLoading()
                recordUpdate()
            }
            else -> {
                // NOOP
            }
        }
    }

    private fun observePhotoGallery() {
        // Loading shows both indicators. Failed, or a Loaded state with a null or empty list,
        // hides progress and sets the carousel to gone. Empty changes nothing.
        viewModel.photosViewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is PhotoListState.Loading -> {
                    binding.photoGalleryCarousel.showLoading()
                    binding.photoGalleryCarousel.showProgress()
                }
                is PhotoListState.Failed -> {
                    binding.photoGalleryCarousel.hideProgress()
                    binding.photoGalleryCarousel.gone()
                    showError(viewState.error)
                }
                is PhotoListState.Loaded -> {
                    binding.photoGalleryCarousel.hideProgress()
                    val photos = viewState.photos
                    // photos is nullable here, so both null and an empty list lead to the gone
                    // branch.
                    if (!photos.isNullOrEmpty()) {
                        bindPhotoGallery(photos)
                    } else {
                        binding.photoGalleryCarousel.gone()
                    }
                }
                is PhotoListState.Empty -> Unit
            }
        }
    }

    private fun observeErrors() {
        viewModel.error.observe(viewLifecycleOwner) {
            onErrorReceived(it)
        }

        // pullToRefreshLayout is nullable; when it is absent, no refresh listener is set.
        pullToRefreshLayout?.setOnRefreshListener {
            viewModel.refresh(args.countryId.value)
        }
    }

    private fun onErrorReceived(errorEntity: DomainError) {
        pullToRefreshLayout?.stopRefreshing()
        showError(errorEntity)
    }

    private fun bindPhotoGallery(photos: List<PhotoViewData>?) {
        // The null and empty check is repeated here, so a direct call with nothing to show leaves
        // the carousel untouched.
        if (photos.isNullOrEmpty()) {
            return
        }
        binding.photoGalleryCarousel.setTitleById("general/gallery")
        // Only the first 10 photos are shown, but the selection listener captures the full list,
        // so photo detail receives every id.
        binding.photoGalleryCarousel.setPhotos(photos.take(10))
        binding.photoGalleryCarousel.setSelectionListener {
            onPhotoSelected(photos, it)
        }
        binding.photoGalleryCarousel.setPageListener { onPhotoCarouselSwiped() }
    }

    private fun onPhotoSelected(photoList: List<PhotoViewData>, photo: PhotoViewData) {
        // A photo without an id is ignored, and nothing is tracked or opened. selectedByIndex
        // holds the selected photo's id.
        photo.photoId?.also { selectedByIndex ->
            trackEvent("select", "widget_photo_preview_carousel", "photo_id" to selectedByIndex.value)
            navigateTo(ScreenNames.photoDetails.value)
            // Photos with a null id are dropped, so positions in PhotoIds can differ from
            // positions in the carousel.
            val photoIds = photoList.map { it.photoId }.mapNotNull { it }
            findNavController().navigate(NavGraphDirections.actionPhotodetail(PhotoIds(photoIds), selectedByIndex))
        }
    }

    private fun onPhotoCarouselSwiped() {
        trackEvent("swipe", "widget_photo_preview_carousel")
    }

    /**
     * All listeners and the header are set before the two observers attach, so the first bound
     * videos already have their callbacks.
     */
    private fun setupVideoCarousel() {
        // Set on carousel scroll to end listener
        binding.latestHighlightsVodsWidget.setScrollEndListener { onVideoCarouselSwiped() }

        // Header view data
        binding.latestHighlightsVodsWidget.setViewData(viewModel.buildLatestHighlightsHeader())

        // Select video callback
        binding.latestHighlightsVodsWidget.setSelectionCallback { onVideoPlayRequested(it) }

        // End card clicked
        binding.latestHighlightsVodsWidget.setCarouselListener { onVideoEndCardShown() }

        // View all clicked
        binding.latestHighlightsVodsWidget.setViewAllListener { onVideoViewAllClicked() }

        // Observer view data
        viewModel.highlightVideos.observe(viewLifecycleOwner) { bindLatestVideos(it) }

        // Observe carousel state
        viewModel.videoCarouselState.observe(viewLifecycleOwner) { onVideoLoadingStateChanged(it) }
    }

    private fun onVideoCarouselSwiped() {
        trackEvent("swipe", "widget_video_carousel")
    }

    private fun onVideoPlayRequested(videoPlayerArgs: VideoPlayerArgs) {
        trackVideoSelect(videoPlayerArgs, "widget_video_carousel", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }

    private fun onVideoEndCardShown() {
        trackEvent("end_card", "widget_video_carousel")
        navigateToVideoList()
    }

    private fun onVideoViewAllClicked() {
        trackEvent("view_all", "widget_video_carousel")
        navigateToVideoList()
    }

    private fun navigateToVideoList() {
        // The archive action takes no arguments, so the highlight filter is applied through the
        // view model before navigating.
        viewModel.applyVideoHighlightFilter()
        navigateTo(ScreenNames.videoArchive.value)
        findNavController().navigate(NavGraphDirections.actionVideoArchive())
    }

    private fun bindLatestVideos(videoViews: List<OptionalIndexedItem>) {
        // An empty list sets the carousel to gone; the non-empty branch does not change its
        // visibility.
        if (videoViews.isNotEmpty()) {
            binding.latestHighlightsVodsWidget.setStandardVideoCardVideos(videoViews)
        } else {
            binding.latestHighlightsVodsWidget.gone()
        }
    }

    private fun onVideoLoadingStateChanged(videoState: VideoCarouselWidget.LoadingState) {
        binding.latestHighlightsVodsWidget.setLoadingState(videoState)
    }

    private fun observeLiveVideos() {
        with(viewModel) {
            loadState.observe(viewLifecycleOwner, ::onBaseStateChanged)
            videoWidgetItems.observe(viewLifecycleOwner, ::bindLiveVideos)
        }

        binding.liveVideosWidget.setVideoClickListener(::onLiveVideoPlayRequested)
    }

    private fun onBaseStateChanged(state: UiState<Unit>) {
        // Any other UiState is ignored here.
        if (state is UiState.Error) {
            showError(state.error)
        }
    }

    private fun bindLiveVideos(videoItemList : List<LiveVideoViewData>) {
        binding.liveVideosWidget.setVideos(videoItemList, false)
    }

    private fun onLiveVideoPlayRequested(videoPlayerArgs: VideoPlayerArgs) {
        // Live videos are tracked under the same widget name as the highlight carousel.
        trackVideoSelect(videoPlayerArgs, "widget_video_carousel", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }
}

/*
 * Shows one athlete's detail page as a single RecyclerView list whose sections are filled in as
 * each view model stream emits. onViewCreated gives the athlete id from the navigation arguments
 * to the view model, builds the adapter with a spinner placeholder, observes every stream for the
 * view's lifecycle and then asks for the athlete's sessions. Each handler replaces one section
 * through the adapter, keyed by an AthleteDetailsSection ordinal, and sends failures to showError.
 * Pull-to-refresh sets isRefreshing, and the next call to hideRefreshIndicator clears it and
 * dismisses the indicator.
 */
package com.rentefen.obs.ui.screens.athletedetails

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.R
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.photogallery.PhotoIds
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.FragmentAthleteDetailsBinding
import com.rentefen.obs.util.sharing.Routes
import com.rentefen.obs.util.sharing.SharingParams
import com.rentefen.obs.util.sharing.SharingService
import com.rentefen.obs.util.sharing.SharingType
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_athletes.model.AthleteDetailsSection
import com.rentefen.obs.widget_athletes.model.AthleteDetailsViewData
import com.rentefen.obs.widget_athletes.model.viewstate.AthleteDetailsViewState
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData
import com.rentefen.obs.widget_athletes.ui.detailsheader.AthletesHeaderWidget
import com.rentefen.obs.widget_athletes.ui.relatedathletelist.RelatedAthletesWidgetViewData
import com.rentefen.obs.widget_photos.model.PhotoListState
import com.rentefen.obs.widget_photos.model.PhotoViewData
import com.rentefen.obs.widget_photos.ui.PhotoGalleryWidgetViewData
import com.rentefen.obs.widget_videos.model.VideoCardListViewData
import com.rentefen.obs.widget_videos.model.VideoLoadState
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AthleteDetailsFragment : BaseFragment<FragmentAthleteDetailsBinding>(
    FragmentAthleteDetailsBinding::inflate
) {

    override val menuActions = listOf(ToolbarOption.BACK)

    override val screenId = ScreenNames.athleteDetails

    private val athleteDetailsViewModel: AthleteDetailsViewModel by viewModel()
    private val navArgs: AthleteDetailsFragmentArgs by navArgs()
    private val sharingService: SharingService by inject()

    /**
     * Created in onViewCreated only after the id check passes; every state handler reads it, so
     * none of them may run before that point.
     */
    private lateinit var athleteDetailsAdapter: AthleteDetailsAdapter
    /**
     * True only between a user pull and the next hideRefreshIndicator call, so emissions that
     * arrive without a pull never touch the indicator.
     */
    private var isRefreshing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val individualId = navArgs.individualId
        // Without an id the view stays empty: no adapter is created, nothing is observed and
        // nothing is loaded.
        if (individualId == null) {
            Timber.d("No individualId was specified")
            return
        }

        // Passed to the view model before any of its streams is observed or loaded.
        athleteDetailsViewModel.setIndividualId(individualId.value)

        putTrackingParam("athlete_id", individualId.value)
        putTrackingParam("athlete_name", navArgs.name)

        setTitle(navArgs.name)

        athleteDetailsAdapter = AthleteDetailsAdapter(
            ::onAthleteClicked,
            ::scrollToPosition,
            ::onVideoClicked,
            ::shareAthlete,
            ::onInfoExpandToggled,
        )
        // A lone spinner item stands in until onAthleteListLoaded removes it by the SPINNER
        // section ordinal and applies the real sections.
        athleteDetailsAdapter.items = listOf(AthleteDetailsAdapter.SpinnerItem())
        binding.athleteDetailList.layoutManager = LinearLayoutManager(requireContext())
        binding.athleteDetailList.adapter = athleteDetailsAdapter

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // not doubled when the view is recreated from the back stack.
        athleteDetailsViewModel.athleteViewState.observe(viewLifecycleOwner, ::onAthleteState)

        athleteDetailsViewModel.highlightCarouselState.observe(viewLifecycleOwner) { loadingState ->
            applyVideoCarouselLoading(loadingState)
        }

        observeViewModel()

        observeVideoCards()

        athleteDetailsViewModel.athleteData
            .observe(viewLifecycleOwner, ::onAthleteListLoaded)
        athleteDetailsViewModel.relatedAthletesState
            .observe(viewLifecycleOwner, ::onRelatedAthletesState)
        athleteDetailsViewModel.photoGalleryState
            .observe(viewLifecycleOwner, ::onPhotoGalleryState)
        athleteDetailsViewModel.errors
            .observe(viewLifecycleOwner, ::handleError)

        // The safe call skips pull-to-refresh when there is no such layout; a pull marks
        // isRefreshing before asking the view model to reload.
        pullToRefreshLayout?.setOnRefreshListener {
            isRefreshing = true
            athleteDetailsViewModel.refresh()
        }

        loadAthlete()
    }

    private fun loadAthlete() {
        // Reads the id from the navigation arguments again and returns silently when it is absent.
        athleteDetailsViewModel.loadSessionsForAthlete(navArgs.individualId?.value ?: return)
    }

    /**
     * Only Empty and Failed end a refresh; Empty also calls recordUpdate, while Loading and any
     * other state are ignored here.
     */
    private fun onAthleteState(state: AthleteDetailsViewState?) {
        when (state) {
            is AthleteDetailsViewState.Loading -> {
                // not sure if we need a loader here...
            }
            is AthleteDetailsViewState.Empty -> {
                hideRefreshIndicator()
                recordUpdate()
            }
            is AthleteDetailsViewState.Failed -> {
                hideRefreshIndicator()
                showError(state.error)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Loaded with a null list does nothing, while an empty list still reaches showRelatedAthletes,
     * which ends a refresh and returns before touching the adapter.
     */
    private fun onRelatedAthletesState(state: AthletesViewState) {
        when (state) {
            is AthletesViewState.Loading -> {
                // not sure if we need a loader here at the top
            }
            is AthletesViewState.Empty -> {
                hideRefreshIndicator()
            }
            is AthletesViewState.Loaded -> {
                state.athletes?.let {
                    showRelatedAthletes(athleteDetailsAdapter, it)
                }
            }
            is AthletesViewState.Failed -> {
                showError(state.error)
            }
        }
    }

    private fun onPhotoGalleryState(state: PhotoListState) {
        when (state) {
            is PhotoListState.Loading -> {
                // not sure if we need a loader here at the top
            }
            is PhotoListState.Loaded -> {
                showPhotoGallery(athleteDetailsAdapter, state.photos)
            }
            is PhotoListState.Failed -> {
                showError(state.error)
            }
            is PhotoListState.Empty -> Unit
        }
    }

    private fun showRelatedAthletes(
        adapter: AthleteDetailsAdapter,
        athletes: List<AthleteViewData>?,
    ) {
        // Dismissed before the empty check, so an empty result still ends a refresh and leaves any
        // earlier related-athletes section in place.
        hideRefreshIndicator()
        if (athletes.isNullOrEmpty()) return

        adapter.updateSectionItem(
            RelatedAthletesWidgetViewData(
                athletesViewData = athletes,
                section = AthleteDetailsSection.RELATED_ATHLETES.ordinal
            )
        )
    }

    private fun showPhotoGallery(adapter: AthleteDetailsAdapter, photos: List<PhotoViewData>?) {
        // An empty or null gallery returns before the refresh indicator is hidden.
        if (photos.isNullOrEmpty()) return

        hideRefreshIndicator()

        // The widget shows at most the first 10 photos.
        adapter.updateSectionItem(
            PhotoGalleryWidgetViewData(
                title = "general/gallery",
                photosViewData = photos.take(10),
                section = AthleteDetailsSection.PHOTO_GALLERY.ordinal
            )
        )
        // The listener captures the full list, not the trimmed one: with 15 photos the carousel
        // shows 10, but a tap opens the detail screen with the ids of all 15 that have one.
        adapter.setPhotoSelectionListener { photo -> onPhotoClicked(photos, photo) }
    }

    private fun onPhotoClicked(photos: List<PhotoViewData>, photo: PhotoViewData) {
        val photoId = photo.photoId

        // Photos without an id ignore the tap, with no tracking event and no navigation.
        if (photoId != null) {
            trackEvent(
                "select", "widget_photo_preview_carousel",
                "photo_id" to photoId.value
            )

            navigateTo(ScreenNames.photoDetails.value)
            // mapNotNull drops id-less photos, so the detail screen may get fewer ids than the
            // list has photos.
            findNavController().navigate(NavGraphDirections.actionPhotodetail(
                photoIds = PhotoIds(photos.mapNotNull { it.photoId }),
                selectedPhotoId = photoId,
            ))
        }
    }

    private fun onAthleteListLoaded(data: AthleteDetailsViewData) {
        // The spinner placeholder is removed by its section ordinal before the loaded sections are
        // applied.
        athleteDetailsAdapter.removeItem(AthleteDetailsSection.SPINNER.ordinal)
        athleteDetailsAdapter.updateSectionItems(data.detailInfoList)

        // Replaces the title taken from the navigation arguments with the first header item's
        // title, when that title is not null.
        data.detailInfoList.filterIsInstance<AthletesHeaderWidget.AthletesHeaderViewData>()
            .firstOrNull()?.let { athlete -> athlete.title?.let { setTitle(it) } }

        binding.athleteDetailList.scheduleLayoutAnimation()
    }

    private fun applyVideoCards(data: VideoCardListViewData) {
        athleteDetailsAdapter.updateSectionItem(data)
    }

    private fun observeVideoCards() {
        athleteDetailsViewModel.liveSessions
            .observe(viewLifecycleOwner, ::applyVideoCards)
    }

    /**
     * With videos the section is replaced; with none, the title is parsed as an integer and used
     * as the position of the item to remove, and a null title removes nothing.
     */
    private fun applyVideoViewData(data: VideoCardListViewData) {
        if (data.videos.isNotEmpty()) {
            athleteDetailsAdapter.updateSectionItem(data)
        } else {
            data.title?.toInt()?.let {
                athleteDetailsAdapter.removeItem(it)
            }
        }
    }

    private fun applyVideoLoadingState(state: VideoLoadState) {
        athleteDetailsAdapter.setVideoLoadingState(state)
    }

    private fun applyVideoCarouselLoading(state: VideoCarouselWidget.LoadingState) {
        athleteDetailsAdapter.setVideoLoadingState(state)
    }

    private fun observeViewModel() {
        athleteDetailsViewModel.liveSessionsState.observe(viewLifecycleOwner) { state ->
            applyVideoViewData(state)
        }

        athleteDetailsViewModel.highlightVideos.observe(viewLifecycleOwner) { state ->
            applyVideoLoadingState(state)
        }
    }

    /**
     * Opens another instance of this screen for the tapped athlete; a missing id is tracked as an
     * empty string but is still passed to the navigation action.
     */
    private fun onAthleteClicked(params: AthleteSelectionListener.AthleteSelectionParams) {
        trackEvent(
            "select", "widget_athlete_list",
            "athlete_id" to params.individualId?.value.orEmpty()
        )

        navigateTo(ScreenNames.athleteDetails.value)

        findNavController().navigate(
            NavGraphDirections.actionAthleteDetail(params.individualId, params.name)
        )
    }

    private fun onVideoClicked(videoPlayerArgs: VideoPlayerArgs) {
        trackVideoSelect(videoPlayerArgs, "widget_video_carousel",
            ScreenNames.videoPlayer.value)

        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }

    private fun onInfoExpandToggled(isExpanded: Boolean) {
        trackEvent(
            "expand", "widget_info_list",
            "state" to if (isExpanded) {
                "close"
            } else {
                "open"
            }
        )
    }

    private fun scrollToPosition(position: Int) {
        binding.athleteDetailList.scrollToPosition(position)
    }

    /**
     * The share path and item id come from the navigation arguments rather than loaded athlete
     * data, so sharing does not wait for the details to load.
     */
    private fun shareAthlete() {
        val athleteName = navArgs.name

        sharingService.share(SharingParams(
            sharingTitle = athleteName,
            sharingText = getString(R.string.sharing_athlete_message, athleteName),
            sharingType = SharingType.ATHLETE,
            pathOverride = "/${Routes.ATHLETES}/${Routes.ATHLETE}/${navArgs.individualId?.value}",
            sharedItemId = navArgs.individualId?.value,
            sharedItemHeader = athleteName,
        ))
    }

    /**
     * Errors from this stream always end a refresh before being shown, unlike the Failed states of
     * the related-athletes and gallery streams.
     */
    private fun handleError(error: DomainError) {
        hideRefreshIndicator()
        showError(error)
    }

    /**
     * The flag guards dismiss, so only the first handler call after a pull dismisses the
     * indicator; later calls do nothing until the next pull.
     */
    private fun hideRefreshIndicator() {
        if (isRefreshing) {
            isRefreshing = false
            pullToRefreshLayout?.dismiss()
        }
    }
}

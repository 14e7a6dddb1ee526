/*
 * Builds the on-demand tab of the watch screen, with a day/time widget and six video carousels fed
 * by LiveData from OnDemandViewModel. onViewCreated first gets the view model and then runs one
 * setup method per carousel, and each setup reads viewModel. Each setup wires tracked click
 * handlers through bindWidgetListeners, then observes its list and maps loading, loaded and failed
 * states onto the widget. View-all buttons and end cards both store a VideoFilterType on the
 * shared view model before opening the video archive. Selecting a card opens the video player. A
 * failure in any carousel hides the shared featuredArea.
 */
package com.rentefen.obs.ui.screens.watch.watch_ondemand

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.carousel.listener.OnCarouselClickListener
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.databinding.FragmentWatchOndemandBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.WidgetUiMode
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

class WatchOnDemandFragment : BaseFragment<FragmentWatchOndemandBinding>(FragmentWatchOndemandBinding::inflate) {
    /**
     * Set in onViewCreated, and every setup method and click lambda reads it. Touching it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OnDemandViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model lives in the Koin scope of the watch screen that hosts this tab
        viewModel = KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel(
                qualifier = null,
                state = null,
                owner = ParentViewModelProvider(this),
                clazz = OnDemandViewModel::class,
                parameters = null
            )
        // Unlike the carousels, the day/time widget gets its data once and directly, with no
        // observer, so it does not update later.
        binding.dayTimeWidget.setViewData(viewModel.dayTime)
        // The relative order of these setups does not matter. They must stay after the viewModel
        // assignment above.
        setupLatestVodsWidget()
        setupFeaturedVodsWidget()
        setupHighlightsWidget()
        setupInterviewsWidget()
        setupOpeningCeremoniesWidget()
        setupFullReplayWidget()
    }

    override val screenId = ScreenNames.watchOndemand

    /**
     * Records the carousel's filter type on the shared view model before the end card navigates to
     * the video archive; null clears it. The type must be set first, because navigation happens
     * inside the endCardListener call.
     */
    private fun createLatestVodsListener(type: VideoFilterType?) =
        OnCarouselClickListener {
            viewModel.updateVideoType(type)
            endCardListener.onClick()
        }


    /**
     * Works like createLatestVodsListener, but the type is non-null, so view-all always narrows
     * the archive to this carousel's type. The inner viewAllListener is the class field, because
     * this method has no parameter of that name.
     */
    private fun createViewAllListener(type: VideoFilterType) =
        VideoCarouselWidget.ViewAllListener {
            viewModel.updateVideoType(type)
            viewAllListener.onViewAllClicked()
        }

    /**
     * Wraps each callback so a tracking event under "widget_video_carousel" fires before the real
     * handler runs. When a listener argument is null, its setter is never called, so this method
     * attaches no view-all or end-card handler to that widget.
     */
    private fun bindWidgetListeners(widget: VideoCarouselWidget, viewAllListener: VideoCarouselWidget.ViewAllListener?, carouselListener: OnCarouselClickListener?) {
        widget.setScrollEndListener {
            trackEvent("swipe", "widget_video_carousel")
        }
        widget.setSelectionCallback {
            // Tracks the selection against the video player screen name, then hands the selected
            // item to videoPlayerListener, which navigates to the player.
            trackVideoSelect(it, "widget_video_carousel", ScreenNames.videoPlayer.value)
            videoPlayerListener.onVideoPlayerRequested(it)
        }
        viewAllListener?.let {
            widget.setViewAllListener {
                trackEvent("view_all", "widget_video_carousel")
                viewAllListener.onViewAllClicked()
            }
        }
        carouselListener?.let {
            widget.setCarouselListener {
                trackEvent("end_card", "widget_video_carousel")
                carouselListener.onClick()
            }
        }
    }

    /**
     * Unlike the other VodListState carousels, interviews load with setFeaturedVideoCardVideos
     * rather than setStandardVideoCardVideos.
     */
    private fun setupInterviewsWidget() {
        val videoType = VideoFilterType.ATHLETE_INTERVIEW
        bindWidgetListeners(
            widget = binding.interviewsWidget,
            viewAllListener = createViewAllListener(videoType),
            carouselListener = createLatestVodsListener(videoType)
        )
        // When athleteInterviewsWidget() returns null, no observer is registered and the widget is
        // only marked empty. The elvis branch cannot fire for a non-null config, because the let
        // block ends with observe, which returns Unit.
        viewModel.athleteInterviewsWidget()?.let {
            binding.interviewsWidget.setViewData(it)
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so binding is not touched after that.
            viewModel.interviews.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is VodListState.Idle -> {
                        binding.interviewsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loading)
                    }
                    is VodListState.Loaded -> {
                        binding.interviewsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loaded)
                        binding.interviewsWidget.setEmptyState(it.vods.isEmpty())
                        binding.interviewsWidget.setFeaturedVideoCardVideos(it.vods)
                    }
                    is VodListState.Failed -> {
                        binding.interviewsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Empty)
                        binding.interviewsWidget.setEmptyState(true)
                        // featuredArea is shared by all carousels, so one failed list hides it
                        // even if the others loaded. Nothing shown here makes it visible again.
                        binding.featuredArea.hide()
                    }
                }
            })
        } ?: binding.interviewsWidget.setEmptyState(true)
    }

    private fun setupLatestVodsWidget() {
        // The latest carousel has no view-all action. Its end card clears the video type that
        // another carousel may have set, so the archive shows every video.
        bindWidgetListeners(
            widget = binding.latestVodsWidget,
            viewAllListener = null,
            carouselListener = createLatestVodsListener(null)
        )
        // The latest carousel builds its own config instead of asking the view model. It has no
        // featured first card, shows the end card and hides the view-all button.
        binding.latestVodsWidget.setViewData(
            VideoCardListConfigViewData(
                firstFeatured = false,
                showEndCard = true,
                showViewAllButton = false,
                showBackground = false,
                widgetUiMode = WidgetUiMode.WATCH_ONDEMAND
            )
        )
        // The colour resource comes from another module's R class, so it is written with its full
        // package name.
        binding.latestVodsWidget.setCardTopBackgroundColor(tv.obs.ovp.bei.R.color.base)
        // This list uses UiState rather than VodListState. Loading is matched by equality without
        // "is", so it is a single object, while Error and Loaded are classes.
        viewModel.videos.observe(viewLifecycleOwner, Observer {
            when (it) {
                UiState.Loading -> {
                    binding.latestVodsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loading)
                }
                is UiState.Error -> {
                    binding.latestVodsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Empty)
                    binding.latestVodsWidget.setEmptyState(true)
                    binding.featuredArea.hide()
                }
                is UiState.Loaded -> {
                    binding.latestVodsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loaded)
                    binding.latestVodsWidget.setEmptyState(it.data.isEmpty())
                    binding.latestVodsWidget.setFeaturedVideoCardVideos(it.data)
                    // The view-all button is hidden again after every load, on top of
                    // showViewAllButton = false in the config.
                    binding.latestVodsWidget.setViewAllButtonVisible(false)
                }
            }
        })
    }

    /**
     * Same flow as the interviews carousel with the OPENING_CEREMONY filter, except that cards
     * load through setStandardVideoCardVideos. A null openingCeremonyWidget() leaves the widget
     * empty with no observer.
     */
    private fun setupOpeningCeremoniesWidget() {
        val videoType = VideoFilterType.OPENING_CEREMONY
        bindWidgetListeners(
            widget = binding.openingCeremoniesWidget,
            viewAllListener = createViewAllListener(videoType),
            carouselListener = createLatestVodsListener(videoType)
        )
        viewModel.openingCeremonyWidget()?.let {
            binding.openingCeremoniesWidget.setViewData(it)
            viewModel.openingCeremony.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is VodListState.Idle -> {
                        binding.openingCeremoniesWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loading)
                    }
                    is VodListState.Loaded -> {
                        binding.openingCeremoniesWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loaded)
                        binding.openingCeremoniesWidget.setEmptyState(it.vods.isEmpty())
                        binding.openingCeremoniesWidget.setStandardVideoCardVideos(it.vods)
                    }
                    is VodListState.Failed -> {
                        binding.openingCeremoniesWidget.setLoadingState(VideoCarouselWidget.LoadingState.Empty)
                        binding.openingCeremoniesWidget.setEmptyState(true)
                        binding.featuredArea.hide()
                    }
                }
            })
        } ?: binding.openingCeremoniesWidget.setEmptyState(true)
    }

    /**
     * Featured videos use the FEATURE filter for both view-all and the end card. A null
     * featuredWidget() config marks the widget empty and skips observing features.
     */
    private fun setupFeaturedVodsWidget() {
        val videoType = VideoFilterType.FEATURE
        bindWidgetListeners(
            widget = binding.featuredVodsWidget,
            viewAllListener = createViewAllListener(videoType),
            carouselListener = createLatestVodsListener(videoType)
        )
        viewModel.featuredWidget()?.let {
            binding.featuredVodsWidget.setViewData(it)
            viewModel.features.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is VodListState.Idle -> {
                        binding.featuredVodsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loading)
                    }
                    is VodListState.Loaded -> {
                        binding.featuredVodsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loaded)
                        binding.featuredVodsWidget.setEmptyState(it.vods.isEmpty())
                        binding.featuredVodsWidget.setStandardVideoCardVideos(it.vods)
                    }
                    is VodListState.Failed -> {
                        binding.featuredVodsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Empty)
                        binding.featuredVodsWidget.setEmptyState(true)
                        binding.featuredArea.hide()
                    }
                }
            })
        } ?: binding.featuredVodsWidget.setEmptyState(true)
    }

    /**
     * Full replays use VideoFilterType.FER. fullEventReplayWidget() must be non-null before
     * fullEventReplays is observed at all.
     */
    private fun setupFullReplayWidget() {
        val videoType = VideoFilterType.FER
        bindWidgetListeners(
            widget = binding.videoFullReplayCardsWidget,
            viewAllListener = createViewAllListener(videoType),
            carouselListener = createLatestVodsListener(videoType)
        )
        viewModel.fullEventReplayWidget()?.let {
            binding.videoFullReplayCardsWidget.setViewData(it)
            viewModel.fullEventReplays.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is VodListState.Idle -> {
                        binding.videoFullReplayCardsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loading)
                    }
                    is VodListState.Loaded -> {
                        binding.videoFullReplayCardsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loaded)
                        binding.videoFullReplayCardsWidget.setEmptyState(it.vods.isEmpty())
                        binding.videoFullReplayCardsWidget.setStandardVideoCardVideos(it.vods)
                    }
                    is VodListState.Failed -> {
                        binding.videoFullReplayCardsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Empty)
                        binding.videoFullReplayCardsWidget.setEmptyState(true)
                        binding.featuredArea.hide()
                    }
                }
            })
        } ?: binding.videoFullReplayCardsWidget.setEmptyState(true)
    }

    /**
     * Highlights use the HIGHLIGHT filter. Their failure branch also hides featuredArea, like
     * every other carousel.
     */
    private fun setupHighlightsWidget() {
        val videoType = VideoFilterType.HIGHLIGHT
        bindWidgetListeners(
            widget = binding.videoHighlightsCardsWidget,
            viewAllListener = createViewAllListener(videoType),
            carouselListener = createLatestVodsListener(videoType)
        )
        viewModel.highlightsWidget()?.let {
            binding.videoHighlightsCardsWidget.setViewData(it)
            viewModel.highlights.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is VodListState.Idle -> {
                        binding.videoHighlightsCardsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loading)
                    }
                    is VodListState.Loaded -> {
                        binding.videoHighlightsCardsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Loaded)
                        binding.videoHighlightsCardsWidget.setEmptyState(it.vods.isEmpty())
                        binding.videoHighlightsCardsWidget.setStandardVideoCardVideos(it.vods)
                    }
                    is VodListState.Failed -> {
                        binding.videoHighlightsCardsWidget.setLoadingState(VideoCarouselWidget.LoadingState.Empty)
                        binding.videoHighlightsCardsWidget.setEmptyState(true)
                        binding.featuredArea.hide()
                    }
                }
            })
        } ?: binding.videoHighlightsCardsWidget.setEmptyState(true)
    }


    /**
     * These initialisers run when the fragment is constructed, but findNavController is only
     * called on a click, once the view exists. navigateTo receives the archive screen name before
     * the navigation action runs.
     */
    private val viewAllListener: VideoCarouselWidget.ViewAllListener = VideoCarouselWidget.ViewAllListener {
        navigateTo(ScreenNames.videoArchive.value)
        findNavController().navigate(NavGraphDirections.actionVideoArchive())
    }

    /**
     * Has the same body as viewAllListener. It is kept as a separate OnCarouselClickListener
     * because the end card expects that interface rather than ViewAllListener.
     */
    private val endCardListener: OnCarouselClickListener = OnCarouselClickListener {
        navigateTo(ScreenNames.videoArchive.value)
        findNavController().navigate(NavGraphDirections.actionVideoArchive())
    }

    /**
     * The selected video passed by the widget becomes the argument of the player navigation
     * action.
     */
    private val videoPlayerListener: VideoPlayerListener = VideoPlayerListener {
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(it))
    }
}

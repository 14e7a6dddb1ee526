/*
 * Runs the session video player screen. It passes the navigation args to the view model through
 * loadVideo, then reacts to the view model's LiveData streams by setting up the player controller,
 * the info widget, sharing and tracking. Every status, whether from the first load or from a later
 * change, goes through setVideoStatus, which chooses between live, pre-live, finished and error
 * handling. When a stream goes from live to finished outside fullscreen, the playback end waits
 * for the mute/options callback. Sport data is wired up behind a flag, and the fields-of-play
 * carousel lets the user pick another session, which reloads the player.
 */
package com.rentefen.obs.ui.screens.videoplayer.session

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.commoncode.util.tracking.TrackingCategory
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.videoplayer.BaseVideoPlayerFragment
import com.rentefen.obs.util.sharing.DeeplinkParam
import com.rentefen.obs.util.sharing.SharingService
import com.rentefen.obs.widget_videoplayer.controllers.SportDataControllerImpl
import com.rentefen.obs.widget_videoplayer.controllers.VideoPlayerController
import com.rentefen.obs.widget_videoplayer.model.viewstates.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.util.Locale

class SessionPlayerFragment : BaseVideoPlayerFragment() {

    private val args: SessionPlayerFragmentArgs by navArgs()
    private val viewModel by viewModel<SessionPlayerViewModel>()
    /**
     * Injected under the config key; when false, initSportData does nothing, so no sport data
     * controller is ever created.
     */
    private val sportDataEnabled by inject<Boolean>(qualifier = named(Config.ENABLE_SPORTDATA.value))
    private val infoRepository by inject<InfoRegistry>()

    /**
     * Set once sport data is wired, so the controller, its playback listener and its LiveData
     * observer are not created again on later LIVE or VOD transitions.
     */
    private var sportDataInitialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded sets up the whole player and then applies the first status. Loading shows the
        // spinner, and shows the live-soon overlay only while the status is PRE_LIVE.
        viewModel.viewStates.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Loaded -> {
                    viewState.viewData.let { playData ->
                        binding.videoPlayerInfoWidget.setViewData(playData.videoInfoViewData)

                        showEndView(
                            playData.videoInfoViewData?.videoTitle,
                            playData.videoInfoViewData?.sportName
                        )

                        playerController.let { controller ->
                            controller.setStartPosition(playData.stream?.startTime?.time)
                            controller.setPlaybackSpeed(playData.startTimeInSec)
                            controller.setPosterUrl(playData.thumbnail)
                            controller.setMarkers(playData.markers)
                            controller.setThumbnailPresenter(playData.videoThumbViewData)
                            controller.setCommentaryTracks(playData.commentaryTracks)
                            controller.setStreamType(playData.stream?.streamType)
                            controller.setShowFieldsOfPlay(playData.hasFieldsOfPlay)
                            controller.setVideoExternalId(playData.externalId)
                        }
                        putTrackingParam("video_external_id", playData.externalId)

                        // The handler is rebuilt on each Loaded state and captures that playData,
                        // so sharing always uses the session id that is currently loaded.
                        setPlayerEventHandler {
                            sharingService.run {
                                shareVideoSession(requireContext(), playData.sessionId.value)
                                setListener(object : SharingService.ShareListener {
                                    override fun onShared(type: DeeplinkParam, value: String) {
                                        trackEvent(
                                            "share",
                                            "widget_share", type.name.lowercase(Locale.getDefault()) to value
                                        )
                                    }
                                })
                            }

                            trackSharing(
                                playData.sessionId.value,
                                playData.videoInfoViewData?.videoTitle,
                                playData.externalId
                            )
                        }

                        // No previous status is passed here, so a session that loads already
                        // FINISHED takes the rewind-and-VOD path, not handleLiveFinished.
                        setVideoStatus(playData.status)
                    }
                }
                is ViewState.Failed -> {
                    showError(viewState.error.displayContentParams)
                }
                is ViewState.Loading -> {
                    playerController.showLoading()
                    binding.videoLiveSoonOverlay.apply {
                        isVisible = viewState.status == VideoStatus.PRE_LIVE
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }

        viewModel.playerModel.observe(viewLifecycleOwner) { sessionExtraInfo ->
            binding.videoPlayerInfoWidget.bindViewState(sessionExtraInfo)
        }

        viewModel.manifestUrlLiveData.observe(viewLifecycleOwner) {
            // The manifest url is handed to the base renderPlaybackState, with playSessionVideo as
            // the callback that loads the url into the controller.
            renderPlaybackState(it, ::playSessionVideo)
        }

        viewModel.statusChangesLiveData.observe(viewLifecycleOwner) {
            // Only StatusChanged updates are handled. They carry the previous status, which lets
            // setVideoStatus tell a live stream ending while watched from a session that was
            // already finished.
            if (it is SessionPlayerViewModel.SessionUpdate.StatusChanged) {
                setVideoStatus(it.newStatus, it.prevStatus, it.finishedStreamDuration)
            }
        }

        viewModel.controlBarStatesLiveData.observe(viewLifecycleOwner) { marker ->
            playerController.addMarker(marker)
        }

        viewModel.adConfigStateLiveData.observe(viewLifecycleOwner) { adConfig ->
            adConfig?.apply {
                // The ad config reaches the controller only when the ADS tracking category is
                // enabled. The preroll is registered in the info registry whatever that setting
                // is.
                if (trackingService.isEnabled(TrackingCategory.ADS)) {
                    playerController.setAdConfig(this)
                }
                preroll?.let { preroll ->
                    infoRepository.register("Last pre-roll ad") { preroll }
                }
            }
        }

        bindListeners()

        loadVideo(args.videoPlayerArgs)
    }

    override fun onPlayerSetup() {
        // The Boolean result of the manifest request is ignored here; showPlaceholderIfNotLive is
        // the only place that uses it.
        viewModel.loadCurrentStreamManifest()
    }

    private fun handleLiveFinished(streamDuration: Long?) {
        // In fullscreen, playback ends at once. Otherwise the end view waits until onMuteChanged
        // reports visible=true, and seeking is capped at the finished stream's duration meanwhile.
        if (playerController.isFullscreen()) {
            playerController.stop()
            playerController.showEndView()
            showVodFallback()
        } else {
            playerController.setOptionsListener(object :
                VideoPlayerController.MuteListener {
                override fun onMuteChanged(visible: Boolean) {
                    if (visible) {
                        // The listener removes itself first, so the stop and the VOD switch happen
                        // only once even if the callback fires again.
                        playerController.setOptionsListener(null)
                        playerController.stop()
                        playerController.showEndView()
                        showVodFallback()
                    }
                }
            })

            // A null duration sets no seek limit.
            streamDuration?.let {
                playerController.setSeekLimit(streamDuration)
            }
        }
    }

    /**
     * Shows the control bar on every status. Controls are hidden and the "live soon" overlay shown
     * only for PRE_LIVE. Any status outside LIVE, FINISHED and PRE_LIVE shows an error and closes
     * the screen.
     */
    private fun setVideoStatus(
        newStatus: VideoStatus,
        oldStatus: VideoStatus? = null,
        streamDuration: Long? = null
    ) {
        playerController.showControlBar()
        playerController.setControlsVisible(newStatus != VideoStatus.PRE_LIVE)

        binding.videoLiveSoonOverlay.apply {
            isVisible = newStatus == VideoStatus.PRE_LIVE
        }

        // For example, LIVE then FINISHED with a duration of 3600000 runs
        // handleLiveFinished(3600000), while FINISHED with no previous status rewinds and switches
        // to FER_VOD.
        when (newStatus) {
            VideoStatus.LIVE -> {
                setVideoType(VideoPlayerController.PlaybackMode.LIVE_STREAM)
                initSportData()

                // If the manifest request returns false, the end view is shown as a placeholder
                // instead of a stream.
                showPlaceholderIfNotLive()
            }
            VideoStatus.FINISHED -> {
                when (oldStatus) {
                    VideoStatus.LIVE -> {
                        handleLiveFinished(streamDuration)
                    }
                    else -> {
                        playerController.seekToStart()
                        showVodFallback()
                    }
                }
            }
            VideoStatus.PRE_LIVE -> {
                playerController.hideLoading()
            }
            else -> {
                // Any status not handled above is treated as unplayable: the screen shows a
                // generic load error and then closes.
                showError(
                    DomainError.InvalidInput(ContentParams("videoplayer/loadPlayerSession.error"))
                )
                closeScreen()
            }
        }
    }

    private fun bindListeners() {
        // The action button requests fields of play with true; results arrive through
        // carouselStates below.
        playerController.setActionListener {
            viewModel.fetchFieldsOfPlay(true)
        }

        viewModel.carouselStates.observe(viewLifecycleOwner) { carouselState ->
            when (carouselState) {
                is UiState.Loading, null -> {
                    // Do nothing
                }
                is UiState.Error -> {
                    showError(carouselState.error)
                    binding.fieldsOfPlayContainer.fadeOut()
                }
                is UiState.Loaded -> {
                    val carouselContainer = binding.fieldsOfPlayContainer

                    // Empty result after an explicit fetch: hide and report that there are no
                    // fields of play. Empty result otherwise: hide silently and remove the button.
                    // Non-empty after a fetch: fade in the items. Non-empty without a fetch:
                    // nothing changes.
                    if (carouselState.data.isEmpty() && viewModel.isFetchingFieldsOfPlay) {
                        carouselContainer.hide()
                        showError(DomainError.UnknownData(ContentParams("videoplayer/video.noFieldsOfPlay.message")))
                    } else if (carouselState.data.isEmpty()) {
                        carouselContainer.hide()
                        playerController.setShowFieldsOfPlay(false)
                    } else if (viewModel.isFetchingFieldsOfPlay) {
                        carouselContainer.fadeIn()
                        binding.fieldsOfPlayWidget.setCarouselItems(
                            carouselState.data,
                            showTitle = false
                        )
                    }
                }
            }
        }

        // Tapping the container background dismisses the carousel.
        binding.fieldsOfPlayContainer.setOnClickListener {
            it.fadeOut()
            trackEvent("close", "widget_fields_of_play")
        }

        // Picking a session stops the current stream, turns on autoplay and reloads the player
        // with the new args. The tracked session id is an empty string when the args have none.
        binding.fieldsOfPlayWidget.addVideoSelectionListener { videoPlayerArgs ->
            binding.fieldsOfPlayContainer.fadeOut()
            binding.videoPlayerInfoWidget.hideContent()
            playerController.stop()
            playerController.setAutoPlay(true)
            loadVideo(videoPlayerArgs)
            trackEvent(
                "select",
                "widget_fields_of_play",
                "session_ID" to (videoPlayerArgs.videoSessionId?.value ?: "")
            )
        }
    }

    private fun playSessionVideo(url: String) {
        playerController.loadSource(url)
    }

    private fun setVideoType(playbackMode: VideoPlayerController.PlaybackMode) {
        playerController.setPlaybackMode(playbackMode)
        putTrackingParam("video_type", playbackMode.name)
    }

    /* Sport Data */

    private fun initSportData() {
        if (!sportDataInitialized && sportDataEnabled) {
            val sportDataController = SportDataControllerImpl(
                binding.sportDataWebview,
                viewLifecycleOwner.lifecycleScope
            )

            // The sport data controller becomes the playback listener so it follows player events,
            // and it also receives controller state from the view model.
            playerController.setPlaybackListener(sportDataController)

            viewModel.controllersStateLiveData.observe(viewLifecycleOwner) { state ->
                sportDataController.onStateChanged(state)
            }

            sportDataController.onEvent(object : SportDataControllerImpl.EventUnitListener {
                override fun onEventUnitChanged(eventUnitId: String) {
                    // Each event unit change reported by the sport data view asks the view model
                    // for extra info about that unit.
                    viewModel.requestExtraVideoInfo(eventUnitId)
                }
            })

            sportDataInitialized = true
        }
    }

    /* Fer VOD */

    private fun showVodFallback() {
        // Switches to FER_VOD mode and tracks it. Sport data stays available, and the placeholder
        // check is repeated for the new mode.
        setVideoType(VideoPlayerController.PlaybackMode.FER_VOD)
        initSportData()

        showPlaceholderIfNotLive()
    }

    private fun showPlaceholderIfNotLive() {
        if (!viewModel.loadCurrentStreamManifest()) {
            playerController.showEndView()
        }
    }

    /**
     * The base loadVideo runs first, then the tracking id is set, which is null when the args
     * carry no session id, and finally the view model receives the args that drive the next
     * loading cycle.
     */
    override fun loadVideo(videoPlayerArgs: VideoPlayerArgs) {
        super.loadVideo(videoPlayerArgs)

        val videoSessionId = videoPlayerArgs.videoSessionId

        putTrackingParam("video_id", videoSessionId?.value)

        viewModel.setPlayerArgs(videoPlayerArgs)
    }
}

/*
 * Shows a single on-demand video: the view model receives the navigation arguments, and its two
 * LiveData streams drive the player. The content state sets up the info widget, the end view,
 * thumbnails, poster, sharing, tracking and ads. The stream-URL state hands a manifest URL to the
 * player. The stream is requested both when onPlayerSetup runs and after the content loads, so
 * playback starts whichever of the two comes first.
 */
package com.rentefen.obs.ui.screens.videoplayer.vod

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.commoncode.util.tracking.TrackingCategory
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.videoplayer.BaseVideoPlayerFragment
import com.rentefen.obs.widget_videoplayer.controllers.VideoPlayerController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VodPlayerFragment : BaseVideoPlayerFragment() {

    private val viewModel: VodPlayerViewModel by viewModel()
    private val args by navArgs<VodPlayerFragmentArgs>()
    private val infoProvider: InfoRegistry by inject()

    override fun onPlayerSetup() {
        // Returns false and does nothing until the content has loaded; loading the content also
        // requests the stream itself, so this call only matters when it comes after the content.
        viewModel.loadCurrentStream()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Content (locale based content, stream, vod config)
         */
        viewModel.vodState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is UiState.Error -> showError(uiState.error.displayContentParams)
                is UiState.Loading -> playerController.showLoading()
                is UiState.Loaded -> uiState.data.apply {
                    // The lambda given as the player event handler shares this video by its id and
                    // reports the share with its title and external id.
                    setPlayerEventHandler {
                        sharingService.shareVod(requireContext(), vodId.value)
                        trackSharing(vodId.value, videoInfoViewData?.videoTitle, externalId)
                    }

                    binding.videoPlayerInfoWidget.setViewData(videoInfoViewData)
                    showEndView(videoInfoViewData?.videoTitle, videoInfoViewData?.sportName)
                    playerController.setThumbnailPresenter(spriteSheetViewData)
                    playerController.setPosterUrl(thumbnail)
                    playerController.setStreamType(stream?.streamType)
                    playerController.setVideoExternalId(externalId)

                    putTrackingParam("video_external_id", externalId)
                    putTrackingParam("video_type", VideoPlayerController.PlaybackMode.VOD.name)

                    videoAdConfig?.let {
                        // The ad config reaches the player only when ads tracking is enabled, but
                        // a pre-roll entry is registered in the info registry either way.
                        if (trackingService.isEnabled(TrackingCategory.ADS)) {
                            playerController.setAdConfig(it)
                        }
                        it.preroll?.let { infoProvider.register("Last pre-roll ad") { it } }
                    }

                }
            }
        }

        /**
         * VOD Stream (manifest URL)
         */
        viewModel.streamUrlState.observe(viewLifecycleOwner) { renderPlaybackState(it) { playVodVideo(it) } }

        // Shadows the navArgs property with the player arguments it holds; a null vodId is tracked
        // as null and makes the view model load nothing.
        val args = args.videoPlayerArgs
        putTrackingParam("video_id", args.vodId?.value)

        loadVideo(args)
    }

    override fun loadVideo(args: VideoPlayerArgs) {
        super.loadVideo(args)
        viewModel.loadArgs(args)
    }

    /**
     * Auto-play is turned off, so playback starts only through the explicit play() after the
     * source is loaded.
     */
    private fun playVodVideo(url: String) {
        playerController.apply {
            setPlaybackMode(VideoPlayerController.PlaybackMode.VOD)
            setAutoPlay(false)
            loadSource(url)
            play()
        }
    }
}

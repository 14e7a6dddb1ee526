/*
 * Shows the live tab of the watch screen: a widget listing live videos, a day and time widget, and
 * a featured carousel holding the first live session. Its view model comes from the parent
 * fragment's Koin scope, so the tab only works hosted inside a scoped parent. Load state switches
 * between the progress bar and the video widget, and the session list drives the widget contents
 * and the featured area. Clicks in the widget or the carousel record a tracking event and then
 * open the video player.
 */
package com.rentefen.obs.ui.screens.watch.watch_live

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.daytime.DayTimeWidget
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.FragmentWatchListBinding
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_videos.model.LiveVideoViewData
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoLoadState
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselAdapter
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

class WatchLiveFragment : BaseFragment<FragmentWatchListBinding>(
    FragmentWatchListBinding::inflate
) {
    override val screenId = ScreenNames.watchLive

    /**
     * Set in onViewCreated, and reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: WatchLiveViewModel

    /**
     * Only selects which parts of the layout updateVisibility shows or hides.
     */
    enum class LiveVideosState {
        HAS_LIVE_VIDEOS,
        NO_LIVE_VIDEOS
    }

    /**
     * requireParentFragment throws when this fragment has no parent, so the view model lookup
     * fails outside a hosting fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model lives in the scope of the watch screen that hosts this tab
        viewModel = KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel<WatchLiveViewModel>(owner = ParentViewModelProvider(this))

        binding.liveVideosWidget.setVideoClickListener(::onVideoClicked)

        viewModel.videosState.observe(viewLifecycleOwner, ::onLiveVideosStateChanged)
        viewModel.liveVideos.observe(viewLifecycleOwner, ::onLiveVideosChanged)
        viewModel.dayTime.observe(viewLifecycleOwner, ::onDayTimeChanged)
    }

    private fun onVideoClicked(videoPlayerArgs: VideoPlayerArgs) {
        trackVideoSelect(videoPlayerArgs, "widget_video_carousel", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }

    private fun onLiveVideosStateChanged(videosState: VideoLoadState) {
        // Exactly one of the two views is visible: Loading shows progress and hides the widget,
        // and every other state does the reverse.
        binding.progress.isGone = videosState != VideoLoadState.Loading
        binding.liveVideosWidget.isGone = videosState == VideoLoadState.Loading
    }

    private fun onLiveVideosChanged(videoData: List<LiveVideoViewData>?) {
        // A null list leaves the widget untouched, while an empty list is passed on and then hides
        // the featured area.
        if (videoData != null) binding.liveVideosWidget.setVideos(videoData, liveIndicatorVisible = true)
        if (videoData == null || videoData.isEmpty()) {
            updateVisibility(LiveVideosState.NO_LIVE_VIDEOS)
        } else {
            updateVisibility(LiveVideosState.HAS_LIVE_VIDEOS)
            // The list is non-empty here, so the first session always yields a card, with missing
            // image, name, sport and duration turned into empty strings. With three sessions, the
            // widget shows all three and the carousel shows only the first.
            val data = videoData.firstOrNull()?.let {
                VideoCardViewData(
                    videoSessionId = it.videoSessionId,
                    videoImageUrl = it.imageUrl.orEmpty(),
                    title = it.eventName.orEmpty(),
                    primaryDescription = it.sportName.orEmpty(),
                    duration = it.duration.orEmpty(),
                    isLive = true,
                    isFeatured = true,
                    athleteNames = it.athleteNames,
                    competitorViewMode = it.competitorViewMode,
                    favoriteCountryCodes = it.favoriteCountryCodes,
                    countryCodes = it.countryCodes,
                ).apply { index = VideoCardViewData.VideoCardKind.VIDEO.value }
            }
            bindFeatured(data)
        }
    }

    private fun onDayTimeChanged(dayTimeViewData: DayTimeWidget.DayTimeWidgetViewData) {
        binding.dayTimeWidget.setViewData(dayTimeViewData)
    }

    /**
     * Records the same carousel label as onVideoClicked and opens the player with the clicked
     * video's arguments.
     */
    private fun onCarouselVideoClicked(videoPlayerArgs: VideoPlayerArgs) {
        trackVideoSelect(videoPlayerArgs, "widget_video_carousel", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }

    private fun updateVisibility(videosState: LiveVideosState) {
        when (videosState) {
            LiveVideosState.HAS_LIVE_VIDEOS -> {
                binding.dayTimeWidget.show()
                binding.featuredVideoCarousel.show()
                binding.featuredArea.show()
            }
            // The day and time widget is shown with live videos but never hidden here, so once
            // shown it stays visible after the list empties.
            LiveVideosState.NO_LIVE_VIDEOS -> {
                binding.featuredVideoCarousel.hide()
                binding.featuredArea.hide()
            }
            else -> {}
        }
    }

    /**
     * Runs on every non-empty update, replacing the layout manager, snap helper and adapter each
     * time.
     */
    private fun bindFeatured(data: OptionalIndexedItem?) {
        binding.featuredVideoCarousel.layoutManager = LinearLayoutManager(context)
        // LinearSnapHelper refuses to attach to a RecyclerView that already has a fling listener,
        // so the listener from the previous call is cleared before a new helper attaches.
        binding.featuredVideoCarousel.onFlingListener = null
        LinearSnapHelper().attachToRecyclerView(binding.featuredVideoCarousel)

        val carouselAdapter = VideoCarouselAdapter().apply {
            setVideoPlayerListener(::onCarouselVideoClicked)
        }
        binding.featuredVideoCarousel.adapter = carouselAdapter

        // A null card becomes an empty list, leaving the carousel with no items.
        carouselAdapter.setItems(
            listOfNotNull(data)
        )
    }
}

/*
 * Shows the photo gallery as a list of carousels. On view creation it builds the adapter with four
 * callbacks, observes the view model state and starts the first load. Loading, Loaded and Failed
 * states drive the spinner and the pull-to-refresh indicator and replace the adapter items; Failed
 * clears the list and shows the error. After each update, an optional selection from the
 * navigation arguments scrolls to the matching carousel. A tap on a photo opens photo details with
 * every photo id from that photo's carousel, and video and action taps move to other screens.
 */
package com.rentefen.obs.ui.screens.photogallery

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.listeners.ListingSelectionListener
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.core.model.photogallery.PhotoIds
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.FragmentPhotoGalleryBinding
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_photos.model.PhotoGalleryCarouselData
import com.rentefen.obs.widget_photos.model.PhotoViewData
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoGalleryFragment :
    BaseFragment<FragmentPhotoGalleryBinding>(FragmentPhotoGalleryBinding::inflate) {

    override val screenId = ScreenNames.photoGallery

    override val menuActions = listOf(ToolbarOption.BACK)

    /**
     * Assigned in onViewCreated. Any access before that throws.
     */
    lateinit var photoGalleryAdapter: PhotoGalleryAdapter

    private val viewModel by viewModel<PhotoGalleryViewModel>()

    private val navArgs: PhotoGalleryFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is assigned before the state observer is registered below, because
        // onStateChanged writes to it.
        photoGalleryAdapter = PhotoGalleryAdapter(::onPhotoSelected, ::onVideoClicked, ::onActionClicked, ::onCarouselSwiped)
        binding.photoGalleryList.adapter = photoGalleryAdapter

        // A pull to refresh loads with true, while the first load below passes false.
        pullToRefreshLayout?.setOnRefreshListener {
            viewModel.loadPhotos(true)
            trackPullToRefresh()
        }

        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)

        setTitleRes("photogallery/full.title")
        viewModel.loadPhotos(false)
    }

    private fun onStateChanged(state: PhotoGalleryState) {
        when (state) {
            is PhotoGalleryState.Loading -> {
                showLoading()
            }
            is PhotoGalleryState.Loaded -> {
                hideLoading()
                recordUpdate()
                pullToRefreshLayout?.stopRefreshing()
                updateGalleryItems(state.carousels)
            }
            is PhotoGalleryState.Failed -> {
                hideLoading()
                pullToRefreshLayout?.stopRefreshing()
                updateGalleryItems(emptyList())
                showError(state.error)
            }
        }
    }

    private fun updateGalleryItems(
        indexedItems: List<OptionalIndexedItem>
    ) {
        photoGalleryAdapter.viewData = indexedItems
        // The selection stays in the arguments, so every Loaded update, refreshes included,
        // scrolls back to it. On Failed the list is empty, so nothing matches.
        val selection = navArgs.selection ?: return
        // Scroll to the carousel that matches the requested selection
        val item = indexedItems.filterIsInstance<PhotoGalleryCarouselData>().firstOrNull {
            when (selection.carouselType) {
                // A DAY selection matches the first carousel with any description matching the day
                // index. Other types match on carousel type. If nothing matches, the list does not
                // scroll.
                PhotoGalleryCarouselType.DAY -> it.descriptions?.any { desc -> desc.matchesDayIndex(selection.dayIndex) } == true
                else -> it.carouselType == selection.carouselType
            }
        } ?: return
        binding.photoGalleryList.scrollToPosition(photoGalleryAdapter.viewData.indexOf(item))
    }

    private fun onPhotoSelected(photoViewData: PhotoViewData) {
        // A photo without an id is ignored, and no tracking event is sent for it.
        val photoId = photoViewData.photoId ?: return
        // Finds the carousel that holds the tapped photo and collects its non-null ids. For photos
        // A, B with no id, and C, tapping C opens details with ids [A, C] and C selected.
        // Navigation happens only if such a carousel is found, but tracking happens either way.
        photoGalleryAdapter.viewData.filterIsInstance<PhotoGalleryCarouselData>().firstOrNull {
            it.photosViewData?.contains(photoViewData) == true
        }?.photosViewData?.mapNotNull { it.photoId }?.also {
            navigateTo(ScreenNames.photoDetails.value)
            findNavController().navigate(
                NavGraphDirections.actionPhotodetail(
                    PhotoIds(it),
                    photoId
                )
            )
        }

        trackEvent(
            event = "select",
            widgetId = "widget_photo_preview_carousel",
            "photo_id" to photoId.value
        )
    }

    private fun onVideoClicked(videoPlayerArgs: VideoPlayerArgs) {
        trackVideoSelect(videoPlayerArgs, "widget_photo_preview_carousel", ScreenNames.videoPlayer.value)
        findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
    }

    /**
     * The listing type is not used. Every action opens the schedule landing screen.
     */
    private fun onActionClicked(listingType: ListingSelectionListener.ContentListingType) {
        navigateTo(ScreenNames.scheduleOverview.value)
        findNavController().navigate(NavGraphDirections.actionScheduleLanding())
    }

    /**
     * Only sends a tracking event; the list is not changed.
     */
    private fun onCarouselSwiped() {
        trackEvent(
            event = "swipe",
            widgetId = "widget_photo_preview_carousel"
        )
    }
}

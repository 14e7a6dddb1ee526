/*
 * Full-screen photo viewer. It loads the photos named by the navigation arguments and shows them
 * in a list widget, starting at the selected photo. A header and a collapsible info panel show the
 * visible photo. When scrolling settles, the visible item is scrolled into place and its index,
 * title, description, author and tags are rebound. Swipes and panel toggles are sent as tracking
 * events with the widget_photo_details label.
 */
package com.rentefen.obs.ui.screens.photodetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.navigation.BaseBindingFragment
import com.rentefen.obs.commonui.navigation.ToolbarStyle
import com.rentefen.obs.commonui.util.SwipeScrollListener
import com.rentefen.obs.databinding.FragmentPhotoDetailBinding
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_photos.model.PhotoDetailViewData
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class PhotoDetailsFragment : BaseBindingFragment<FragmentPhotoDetailBinding>(FragmentPhotoDetailBinding::inflate) {

    /**
     * Starts collapsed and is flipped only by onToggleDescription, after the views have been
     * updated.
     */
    private var expanded = false
    private val themeResId = R.style.AppTheme_SlideAnimations
    /**
     * A getter reads statusBarColor at call time, so it works even though statusBarColor is
     * declared further down.
     */
    override val windowStyle: ToolbarStyle get() = statusBarColor

    private val backgroundColor = ToolbarStyle.BLACK
    private val statusBarColor = backgroundColor
    private val photoRepository: PhotoDetailsViewModel by viewModel()

    private val trackedScreen = ScreenNames.photoDetails

    private val navArgs by navArgs<PhotoDetailsFragmentArgs>()

    override val toolbarStyle get() = backgroundColor

    override val trackingScreenName get() = trackedScreen

    override val windowAnimationRes get() = themeResId

    private val binding get() = requireBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val photos = photoRepository.loadPhotoItems(navArgs.photoIds.ids)
        // Falls back to the first photo when the selected id is not among the loaded photos;
        // first() throws NoSuchElementException if no photos load at all.
        val selectedPhoto = navArgs.selectedPhotoId.let { selectedPhotoId ->
            photos.find { it.photoId == selectedPhotoId } ?: photos.first()
        }
        setupPager(photos, selectedPhoto)
        // Example: with five photos and the third one selected, index 2 is passed and the header
        // shows 3 of 5.
        bindPhoto(selectedPhoto, photos.indexOf(selectedPhoto))

        with(binding) {
            infoHeaderContainer.setOnClickListener(::onToggleDescription)
            photoListWidget.recyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Acts only once scrolling has stopped, so positions passed during a fling are
                    // never bound.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    val listPosition = binding.photoListWidget.getVisibleItemPosition()
                    // Short circuit if we can't detect the visible item for some reason
                    if (listPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    // The items are the PhotoDetailViewData list given in setupPager, which is why
                    // this cast holds.
                    val photo =
                        binding.photoListWidget.items[listPosition] as PhotoDetailViewData
                    // Scrolls the found item into view, then reads the position again for the
                    // header index.
                    binding.photoListWidget.scrollToPosition(listPosition)
                    bindPhoto(photo, binding.photoListWidget.getVisibleItemPosition())
                }
            })

            headerClose.setOnClickListener(::onCloseClick)
        }
    }

    private fun onSwipe() {
        trackEvent("swipe", "widget_photo_details")
    }

    private fun onToggleDescription(view: View) {
        if (expanded) {
            // Collapsing turns the arrow to -180 degrees and removes the body from layout; opening
            // sets the rotation to 0 and shows the body.
            binding.headerArrow.rotation = ROTATION_ARROW
            binding.infoBodyContainer.visibility = View.GONE
        } else {
            binding.headerArrow.rotation = ROTATION_ARROW_OPEN
            binding.infoBodyContainer.visibility = View.VISIBLE
        }
        // Flipped after the views change, so trackExpand reports the new state, for example "open"
        // right after the panel is shown.
        expanded = !expanded
        trackExpand(expanded)
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun bindPhoto(photo: PhotoDetailViewData, index: Int) {
        // The total comes from the widget's items, so it is the full list size given in
        // setupPager.
        val maxIndex = binding.photoListWidget.items.size
        binding.headerIndex.text = getString(R.string.photoCount, index + 1, maxIndex)

        binding.headerDay.setTextById(
            "general/olympicDayIndex",
            "dayIndex" to "${photo.olympicDay}"
        )

        val sport = photo.sport.orEmpty()
        var separator = ""
        val event = photo.event.orEmpty()
        // The separator is added only when both parts are present; if one part is missing, only
        // the other is shown, without the separator.
        if (sport.isNotEmpty() && event.isNotEmpty()) {
            separator = " ${getString(R.string.stringListSeparator)} "
        }
        binding.bodyTitle.text = sport + separator + event

        binding.bodyDescription.text = photo.description
        binding.bodyAuthor.text = photo.author

        // Only when tags is non-null is the group cleared, configured as read-only with the detail
        // tag layout and no animation, and then filled.
        photo.tags?.let {
            binding.bodyTagGroup.tags = emptyList()
            binding.bodyTagGroup.isEditable = false
            binding.bodyTagGroup.tagLayoutResId = R.layout.photo_detail_tag_layout
            binding.bodyTagGroup.tagItemResId = R.id.photoDetailTagItem
            binding.bodyTagGroup.disableAnimation()
            binding.bodyTagGroup.addTags(it)
        }
    }

    private fun setupPager(list: List<PhotoDetailViewData>, photo: PhotoDetailViewData) {
        binding.photoListWidget.items = list
        // indexOf finds the selected photo because it was taken from this same list in
        // onViewCreated.
        binding.photoListWidget.scrollToPosition(list.indexOf(photo))
        // This second scroll listener is separate from the one added in onViewCreated and only
        // reports swipes.
        binding.photoListWidget.recyclerView.addOnScrollListener(SwipeScrollListener {
            onSwipe()
        })
    }

    private fun trackExpand(isExpanded: Boolean) {
        trackEvent(
            "expand",
            "widget_photo_details", "state" to if (isExpanded) "open" else "close"
        )
    }

    companion object {
        /**
         * Arrow rotation in degrees: -180 when collapsed, 0 when open.
         */
        const val ROTATION_ARROW = -180f
        const val ROTATION_ARROW_OPEN = 0f
    }
}

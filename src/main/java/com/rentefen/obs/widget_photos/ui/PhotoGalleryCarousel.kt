/*
 * Combines a photo carousel, a title or description list and a progress bar into one view,
 * forwarding each call to the matching child. A scroll listener on the carousel's recycler calls
 * the page listener whenever SwipeScrollListener fires its callback. Titles and descriptions share
 * one list, so each setter replaces what the previous one showed.
 */
package com.rentefen.obs.widget_photos.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener
import com.rentefen.obs.commonui.util.SwipeScrollListener
import com.rentefen.obs.widget_photos.data.PhotoGalleryDescriptionData
import com.rentefen.obs.widget_photos.data.PhotoGalleryTitleStringData
import com.rentefen.obs.widget_photos.data.PhotoTitleIdItem
import com.rentefen.obs.widget_photos.databinding.PhotoGalleryDetailBinding
import com.rentefen.obs.widget_photos.model.PhotoViewData

class PhotoGalleryCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * This stays null until setPageListener is called, and callbacks before then are dropped.
     */
    private var pageListener: SimpleCompletionListener? = null

    private val binding = PhotoGalleryDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.carousel.recyclerView.addOnScrollListener(
            SwipeScrollListener {
                pageListener?.onCompleted()
            },
        )
    }

    /**
     * Sets the carousel's loading state, which is separate from the progressBar that showProgress
     * and hideProgress toggle.
     */
    fun showLoading() {
        binding.carousel.showLoading()
    }

    fun hideProgress() {
        binding.progressBar.hide()
    }

    fun setSelectionListener(photoSelectionListener: PhotoSelectionListener) {
        binding.carousel.setPhotoListener(photoSelectionListener)
    }

    fun setPageListener(listener: SimpleCompletionListener) {
        pageListener = listener
    }

    fun scrollToStart() {
        binding.carousel.scrollToStart()
    }


    fun showProgress() {
        binding.progressBar.show()
    }

    /**
     * Shows the descriptions without touching the optional empty space.
     */
    fun setDescriptions(items: List<PhotoGalleryDescriptionData>) {
        binding.carouselItemDescriptionWidget.setItems(items)
        binding.carouselItemDescriptionWidget.show()
    }

    fun setPhotos(photos: List<PhotoViewData>) {
        // This goes through the carousel's items setter, which hides the carousel for an empty
        // list.
        binding.carousel.items = photos
    }

    /**
     * Hides the optional empty space, while setTitleByIdWithOptionalSpace leaves that space as it
     * already was.
     */
    fun setTitleById(titleId: String) {
        binding.carouselItemDescriptionWidget.setItems(listOf(PhotoTitleIdItem(titleId)))
        binding.optionalEmptySpace.hide()
        binding.carouselItemDescriptionWidget.show()
    }

    fun setTitleByIdWithOptionalSpace(titleId: String) {
        binding.carouselItemDescriptionWidget.setItems(listOf(PhotoTitleIdItem(titleId)))
        binding.carouselItemDescriptionWidget.show()
    }

    fun setTitleByString(titleString: String) {
        binding.carouselItemDescriptionWidget.setItems(listOf(PhotoGalleryTitleStringData(titleString)))
        binding.optionalEmptySpace.hide()
        binding.carouselItemDescriptionWidget.show()
    }

    companion object
}

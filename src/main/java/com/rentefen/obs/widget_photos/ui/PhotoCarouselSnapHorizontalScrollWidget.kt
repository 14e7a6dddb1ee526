/*
 * Specialises SnapHorizontalScrollWidget for photos. It installs a PhotoCarouselAdapter and
 * forwards photo lists, the loading flag, the selection listener and scroll-to-start to it.
 */
package com.rentefen.obs.widget_photos.ui

import android.content.Context
import android.util.AttributeSet
import com.rentefen.obs.commonui.SnapHorizontalScrollWidget
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.widget_photos.model.PhotoViewData

class PhotoCarouselSnapHorizontalScrollWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
) : SnapHorizontalScrollWidget<PhotoViewData>(context, attributeSet) {

    private val photoAdapter = PhotoCarouselAdapter()

    init {
        // This is left padding only, in pixels.
        this.recyclerView.setPadding(54, 0, 0, 0)
        this.recyclerView.adapter = photoAdapter
    }

    override var items: List<PhotoViewData> = emptyList()
        set(value) {
            field = value
            this.progress.hide()
            // An empty list hides the whole widget and leaves the adapter's previous photos in
            // place. The base progress is hidden in both cases.
            if (value.isEmpty()) {
                this.hide()
            } else {
                this.show()
                this.photoAdapter.setPhotos(value)
            }
        }

    fun showLoading() {
        // Hides the widget's own progress and hands the loading state to the adapter, where only
        // newly created cards pick it up.
        this.progress.hide()
        photoAdapter.setLoading(true)
    }

    fun scrollToStart() {
        this.recyclerView.scrollToPosition(0)
    }

    fun setPhotoListener(photoSelectionListener: PhotoSelectionListener) {
        photoAdapter.setPhotoSelectionListener(photoSelectionListener)
    }
}

package com.rentefen.obs.widget_photos.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.databinding.PhotoGalleryBinding
import com.rentefen.obs.widget_photos.model.CarouselPreviewViewData

/**
 * Widget showing a photo gallery preview image with a list of carousel previews
 */
class PhotoGalleryPreviewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = PhotoGalleryBinding.inflate(LayoutInflater.from(context), this, true)

    private var carouselAdapter = PhotoGalleryPreviewAdapter()

    init {
        // define how items behave in the recycler view
        binding.photoGalleryPreviewItems.layoutManager = LinearLayoutManager(context)
        binding.photoGalleryPreviewItems.adapter = carouselAdapter
    }

    fun setItemSelectionListener(galleryItemSelectionListener: GalleryItemSelectionListener) {
        carouselAdapter.setSelectionListener(galleryItemSelectionListener)
    }

    fun setOnPreviewClickListener(listener: View.OnClickListener) {
        // Only taps on the content view reach the listener, and the tapped view is passed on.
        binding.content.setOnClickListener { v -> listener.onClick(v) }
    }

    /**
     * Show the preview image and, from three items up, a list of [CarouselPreviewViewData] on the gallery
     */
    fun showPreviews(
        carouselPreviews: List<CarouselPreviewViewData>,
        previewData: PreviewData
    ) {
        // previewData.mode decides which placeholder drawable goes with this request.
        Glide.with(binding.icon)
            .load(previewData.imageUrl)
            .placeholder(previewData.mode.placeHolderResource)
            .into(binding.icon)
        binding.footer.setTextById("photogallery/preview.title")
        // Only a null title falls back to the localised description. An empty string is shown as
        // it is.
        previewData.title?.let { title ->
            binding.title.text = title
        } ?: binding.title.setTextById("photogallery/preview.description")

        // Fewer than three previews hide the divider and the list that an earlier call showed.
        if (carouselPreviews.size < 3) {
            binding.topDivider.hide()
            binding.photoGalleryPreviewItems.hide()
            return
        }

        binding.topDivider.show()
        binding.photoGalleryPreviewItems.show()
        carouselAdapter.photos = carouselPreviews
    }

    fun setTitleById(contentId: String) {
        binding.subtitle.setTextById(contentId)
    }

    companion object

    /**
     * Manage the data of the section
     */
    data class PreviewData(
        var imageUrl: String? = null, var title: String? = null, val mode: PreviewPlaceholderType
    )

    /**
     * Each mode maps to the placeholder drawable used by showPreviews.
     */
    enum class PreviewPlaceholderType(val placeHolderResource: Int) {
        HOME(R.drawable.photo_placeholder_home),
        GAMES(R.drawable.photo_placeholder_games)
    }

    /**
     * Listener notified when a gallery item is selected
     */
    fun interface GalleryItemSelectionListener {
        /**
         * CarouselPreviewViewHolder passes previewSubtitleDayIndex as carouselId for every
         * carousel type.
         */
        fun onItemSelected(
            carouselId: Int,
            carouselType: PhotoGalleryCarouselType
        )
    }
}

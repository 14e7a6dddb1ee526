/*
 * Shows a horizontal row of photo cards. Each card loads its image with Glide, builds a caption
 * from sport and event, and reports taps to a PhotoSelectionListener. The adapter keeps the photo
 * list, a loading flag and the listener. It passes the flag and listener into each holder when
 * that holder is created, and bindPhoto applies them with the photo's data.
 */
package com.rentefen.obs.widget_photos.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.inflateView
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.databinding.PhotoCardBinding
import com.rentefen.obs.widget_photos.model.PhotoViewData

class PhotoCarouselAdapter : RecyclerView.Adapter<PhotoCarouselAdapter.PhotoViewHolder>() {

    /**
     * This is read only in onCreateViewHolder, so a change reaches holders created afterwards, not
     * ones that already exist.
     */
    private var loading: Boolean = false

    private var photoSelectionListener: PhotoSelectionListener? = null

    private var photos: List<PhotoViewData> = emptyList()

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = photos[position]
        holder.bindPhoto(photo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view =
            parent.inflateView(R.layout.photo_card)
        return PhotoViewHolder(view, loading, photoSelectionListener)
    }

    fun setLoading(value: Boolean) {
        loading = value
    }

    /**
     * As with the loading flag, only holders created after this call receive the listener.
     */
    fun setPhotoSelectionListener(value: PhotoSelectionListener) {
        photoSelectionListener = value
    }

    fun setPhotos(value: List<PhotoViewData>) {
        photos = value
        notifyDataSetChanged()
    }

    class PhotoViewHolder(
        itemView: View,
        private val loading: Boolean,
        private val listener: PhotoSelectionListener?
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding: PhotoCardBinding = PhotoCardBinding.bind(itemView)

        /**
         * The pixel size from resources is truncated to an Int for RoundedCorners, so 12.7 becomes
         * 12.
         */
        private val imageCornerRadius =
            itemView.resources.getDimension(R.dimen.photo_image_corner_radius)

        @SuppressLint("SetTextI18n")
        fun bindPhoto(photoViewData: PhotoViewData) {
            // With loading true the spinner is gone from the start. Otherwise it shows until Glide
            // reports, and both callbacks hide it.
            binding.progress.isGone = loading

            // Each bind starts the image from wrap-content width, whatever the recycled card held
            // before.
            binding.image.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            Glide.with(itemView.context)
                .load(photoViewData.photoUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.hide()
                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure handling, such as an error drawable, is skipped.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.hide()
                        // Returning false lets Glide go on to put the drawable into the image
                        // view.
                        return false
                    }
                })
                .transform(FitCenter(), RoundedCorners(imageCornerRadius.toInt()))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(binding.image)

            val sport = photoViewData.sport.orEmpty()
            val event = photoViewData.event.orEmpty()
            // The separator, with a space on each side, is added only when both parts are present.
            // Sport "A" with event "B" gives "A <separator> B", and sport "A" alone gives "A".
            val sportAndSportEvent = when {
                sport.isNotEmpty() && event.isNotEmpty() -> " ${itemView.context.getString(R.string.photo_caption_separator)} "
                else -> ""
            }
            binding.photoGalleryImageFooter.text = "$sport$sportAndSportEvent$event"

            // When both parts are empty the footer text is empty too, so the footer is hidden.
            if (sport.isEmpty() && event.isEmpty()) {
                binding.photoGalleryImageFooter.hide()
            } else {
                binding.photoGalleryImageFooter.show()
            }

            binding.image.setOnClickListener {
                listener?.onPhotoSelected(photoViewData)
            }
        }
    }
}

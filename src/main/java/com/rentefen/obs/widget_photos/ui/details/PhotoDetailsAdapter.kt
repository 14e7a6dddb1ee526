/*
 * Shows detail photos in a RecyclerView, with one row per PhotoDetailViewData inflated from
 * photo_detail. On bind, a row shows its progress indicator and starts a Glide load of the photo
 * URL into its image view, with a 200 ms cross-fade. A request listener hides the progress when
 * the load succeeds and also when it fails. Assigning a new list redraws every row.
 */
package com.rentefen.obs.widget_photos.ui.details

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.databinding.PhotoLoadingBinding
import com.rentefen.obs.widget_photos.model.PhotoDetailViewData

class PhotoDetailsAdapter : RecyclerView.Adapter<PhotoDetailsAdapter.PhotoDetailViewHolder>() {

    var photos: List<PhotoDetailViewData> = emptyList()
        set(value) {
            field = value
            // A full-list notify with no diffing, so every visible row rebinds and starts a new
            // Glide request.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: PhotoDetailViewHolder, position: Int) {
        holder.bind(photos[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PhotoDetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        val rootView = inflater.inflate(R.layout.photo_detail, parent, false)
        return PhotoDetailViewHolder(rootView)
    }

    override fun getItemCount(): Int = photos.size

    class PhotoDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        private val binding = PhotoLoadingBinding.bind(itemView)

        fun bind(photoDetailViewData: PhotoDetailViewData) {
            // The progress is shown before the request starts, so it covers the wait until one of
            // the two callbacks below hides it.
            binding.progress.show()
            // The request is tied to the icon context's lifecycle. Calling into() on a recycled
            // ImageView cancels any earlier request still running for that view.
            Glide.with(binding.icon.context)
                .load(photoDetailViewData.photoUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.hide()
                        // Returning true marks the failure as handled, so Glide skips the target's
                        // own failure handling and sets no error drawable.
                        return true
                    }

                    override fun onResourceReady(
                        drawable: Drawable,
                        model: Any?,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.hide()
                        // Returning false lets Glide place the drawable into the ImageView and run
                        // the cross-fade.
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(binding.icon)
        }
    }
}

/*
 * Glide Target for Bitmaps that gives empty defaults for every Target and lifecycle callback
 * except onResourceReady, which implementers must still write; getSize always answers
 * Target.SIZE_ORIGINAL, so Glide loads the image at its original dimensions.
 */
package com.rentefen.obs.widget_videoplayer.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target

interface BitmapTarget : Target<Bitmap> {
    override fun onLoadStarted(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
    override fun getSize(cb: SizeReadyCallback) { cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) }
    override fun removeCallback(cb: SizeReadyCallback) {}
    override fun setRequest(request: Request?) {}
    /**
     * setRequest keeps nothing, so no request is ever reported back to Glide.
     */
    override fun getRequest(): Request? = null
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {}
}

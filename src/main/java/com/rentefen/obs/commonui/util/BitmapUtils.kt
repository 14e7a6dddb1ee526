package com.rentefen.obs.commonui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes

object BitmapUtils {
    /**
     * Decodes the image resource into a mutable bitmap, so a caller can shrink it in place.
     */
    fun loadBitmap(context: Context, @DrawableRes resId: Int): Bitmap =
        BitmapFactory.decodeResource(context.resources, resId, BitmapFactory.Options().apply { inMutable = true })
}

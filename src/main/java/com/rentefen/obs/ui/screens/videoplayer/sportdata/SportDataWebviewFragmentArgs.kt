/*
 * Rebuilds the fragment's navigation arguments from a Bundle. The single videoPlayerArgs entry is
 * required and must be non-null; a missing key, a null value or an unsupported type each throw
 * instead of returning.
 */
package com.rentefen.obs.ui.screens.videoplayer.sportdata

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import java.io.Serializable

data class SportDataWebviewFragmentArgs(
    val videoPlayerArgs: VideoPlayerArgs
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SportDataWebviewFragmentArgs {
            // Lets the bundle find the app's classes when it reads the stored Parcelable or
            // Serializable value.
            bundle.setClassLoader(SportDataWebviewFragmentArgs::class.java.classLoader)
            val __videoPlayerArgs : VideoPlayerArgs?
            if (bundle.containsKey("videoPlayerArgs")) {
                // The value can only be read from a bundle if its type is Parcelable or
                // Serializable; otherwise the call fails.
                if (Parcelable::class.java.isAssignableFrom(VideoPlayerArgs::class.java) ||
                     Serializable::class.java.isAssignableFrom(VideoPlayerArgs::class.java)) {
                    __videoPlayerArgs = bundle.get("videoPlayerArgs") as VideoPlayerArgs?
                } else {
                    throw UnsupportedOperationException(VideoPlayerArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key may be present with a null value, and that is rejected like a missing
                // key.
                if (__videoPlayerArgs == null) {
                    throw IllegalArgumentException(
                            "Argument \"videoPlayerArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoPlayerArgs\" is missing and does not have an android:defaultValue")
            }
            return SportDataWebviewFragmentArgs(__videoPlayerArgs)
        }
    }
}

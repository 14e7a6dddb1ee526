/*
 * Holds the typed navigation arguments for the session player. fromBundle reads the single
 * required "videoPlayerArgs" entry and rejects a bundle where it is missing, null or of a type
 * that cannot be stored.
 */
package com.rentefen.obs.ui.screens.videoplayer.session

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import java.io.Serializable

data class SessionPlayerFragmentArgs(
        val videoPlayerArgs: VideoPlayerArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionPlayerFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so the
            // stored VideoPlayerArgs can be unmarshalled with the app's classes.
            bundle.classLoader = SessionPlayerFragmentArgs::class.java.classLoader
            val __videoPlayerArgs : VideoPlayerArgs?
            if (bundle.containsKey("videoPlayerArgs")) {
                // Only Parcelable or Serializable types can be read from the bundle; any other
                // type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(VideoPlayerArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoPlayerArgs::class.java)) {
                    __videoPlayerArgs = bundle.get("videoPlayerArgs") as VideoPlayerArgs?
                } else {
                    throw UnsupportedOperationException(VideoPlayerArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null, and a key that is missing, both throw
                // IllegalArgumentException, because the argument is non-null and has no default.
                if (__videoPlayerArgs == null) {
                    throw IllegalArgumentException("Argument \"videoPlayerArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoPlayerArgs\" is missing and does not have an android:defaultValue")
            }
            return SessionPlayerFragmentArgs(__videoPlayerArgs)
        }
    }
}

/*
 * Reads the fragment's one required argument from a navigation Bundle and throws rather than
 * returning a partial object.
 */
package com.rentefen.obs.ui.screens.videoplayer.vod

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import java.io.Serializable

public data class VodPlayerFragmentArgs(
  public val videoPlayerArgs: VideoPlayerArgs,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VodPlayerFragmentArgs {
      // The class loader must be set before get() so that a Parcelable VideoPlayerArgs can be
      // rebuilt from the bundle.
      bundle.classLoader = VodPlayerFragmentArgs::class.java.classLoader
      val __videoPlayerArgs : VideoPlayerArgs?
      if (bundle.containsKey("videoPlayerArgs")) {
        // Checked by reflection at run time: a type that is neither Parcelable nor Serializable
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(VideoPlayerArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(VideoPlayerArgs::class.java)) {
          __videoPlayerArgs = bundle.get("videoPlayerArgs") as VideoPlayerArgs?
        } else {
          throw UnsupportedOperationException(VideoPlayerArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key; both cases throw
        // IllegalArgumentException.
        if (__videoPlayerArgs == null) {
          throw IllegalArgumentException("Argument \"videoPlayerArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoPlayerArgs\" is missing and does not have an android:defaultValue")
      }
      return VodPlayerFragmentArgs(__videoPlayerArgs)
    }
  }
}

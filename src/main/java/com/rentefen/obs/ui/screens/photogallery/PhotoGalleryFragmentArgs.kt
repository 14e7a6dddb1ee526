/*
 * Reads an optional GallerySelection out of a navigation Bundle under the key "selection" and
 * yields null when the key is absent.
 */
package com.rentefen.obs.ui.screens.photogallery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class PhotoGalleryFragmentArgs(
    val selection: GallerySelection? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoGalleryFragmentArgs {
            // Setting this class's loader lets the bundle unmarshal a GallerySelection stored as a
            // Parcelable or Serializable.
            bundle.classLoader = PhotoGalleryFragmentArgs::class.java.classLoader
            val __selection : GallerySelection?
            if (bundle.containsKey("selection")) {
                // The check is on the GallerySelection class itself. If that class implements
                // neither interface, any bundle containing the key throws, even one holding null.
                if (Parcelable::class.java.isAssignableFrom(GallerySelection::class.java) ||
                        Serializable::class.java.isAssignableFrom(GallerySelection::class.java)) {
                    __selection = bundle.get("selection") as GallerySelection?
                } else {
                    throw UnsupportedOperationException(GallerySelection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selection = null
            }
            return PhotoGalleryFragmentArgs(__selection)
        }
    }
}

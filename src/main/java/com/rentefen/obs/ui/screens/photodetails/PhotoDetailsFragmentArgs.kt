/*
 * Rebuilds the photo details screen's arguments from a Bundle. fromBundle reads the "photoIds" key
 * first and then the "selectedPhotoId" key, and both must be present and non-null. A missing or
 * null value throws IllegalArgumentException. A declared type that is neither Parcelable nor
 * Serializable throws UnsupportedOperationException.
 */
package com.rentefen.obs.ui.screens.photodetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.core.model.photogallery.PhotoIds
import java.io.Serializable

data class PhotoDetailsFragmentArgs(
        val photoIds: PhotoIds,
        val selectedPhotoId: PhotoId
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoDetailsFragmentArgs {
            // Sets the bundle's class loader so it can find the app's own classes when it unpacks
            // the stored Parcelable or Serializable values.
            bundle.classLoader = PhotoDetailsFragmentArgs::class.java.classLoader
            val __photoIds: PhotoIds?
            __photoIds = if (bundle.containsKey("photoIds")) {
                // This checks the declared class, not the stored value. If the stored value has
                // another type, the cast below fails with ClassCastException instead.
                if (Parcelable::class.java.isAssignableFrom(PhotoIds::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhotoIds::class.java)
                ) {
                    bundle.get("photoIds") as PhotoIds?
                } else {
                    throw UnsupportedOperationException(PhotoIds::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoIds\" is missing and " +
                        "does not have an android:defaultValue"
                )
            }
            // A key that is present but holds null is rejected here, apart from the missing-key
            // case above.
            if (__photoIds == null) {
                throw IllegalArgumentException("Argument \"photoIds\" is marked as non-null but was passed a null value.")
            }
            val __selectedPhotoId: PhotoId?
            __selectedPhotoId = if (bundle.containsKey("selectedPhotoId")) {
                // Same checks for the selected id. Because photoIds is read first, its error is
                // the one raised when both arguments are bad.
                if (Parcelable::class.java.isAssignableFrom(PhotoId::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhotoId::class.java)
                ) {
                    bundle.get("selectedPhotoId") as PhotoId?
                } else {
                    throw UnsupportedOperationException(PhotoId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedPhotoId\" is missing " +
                        "and does not have an android:defaultValue"
                )
            }
            if (__selectedPhotoId == null) {
                throw IllegalArgumentException("Argument \"selectedPhotoId\" is marked as non-null but was passed a null value.")
            }
            // Nothing checks that selectedPhotoId is one of photoIds.
            return PhotoDetailsFragmentArgs(__photoIds, __selectedPhotoId)
        }
    }
}

/*
 * Callback that receives the PhotoViewData a user selects. Because it is a fun interface, a lambda
 * can implement it.
 */
package com.rentefen.obs.widget_photos.ui

import com.rentefen.obs.widget_photos.model.PhotoViewData

fun interface PhotoSelectionListener {
    fun onPhotoSelected(photo: PhotoViewData)
}

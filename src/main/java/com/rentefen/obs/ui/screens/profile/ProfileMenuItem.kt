/*
 * Profile menu entry pairing a title text key with the navigation id it triggers.
 */
package com.rentefen.obs.ui.screens.profile

import androidx.annotation.IdRes
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

data class ProfileMenuItem(
    val titleId: String,
    @IdRes val navId: Int
) : OptionalIndexedItem()

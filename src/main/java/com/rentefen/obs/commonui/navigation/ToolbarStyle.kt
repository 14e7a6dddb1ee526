/*
 * Pairs each toolbar style with a color resource and whether that color is light; only WHITE is.
 */
package com.rentefen.obs.commonui.navigation

import androidx.annotation.ColorRes
import com.rentefen.obs.commonui.R

enum class ToolbarStyle(@ColorRes val colorRes: Int, val isLightColor: Boolean) {
    BASE(R.color.base, isLightColor =  false),
    WHITE(R.color.white, isLightColor = true),
    BLACK(R.color.black, isLightColor = false)
}

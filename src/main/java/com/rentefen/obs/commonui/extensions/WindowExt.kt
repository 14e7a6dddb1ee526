package com.rentefen.obs.commonui.extensions

import android.os.Build
import android.view.View
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.rentefen.obs.commonui.navigation.ToolbarStyle

/**
 * The status bar takes the colour of [default], the navigation bar that of [style]; the icons on
 * each are dark on a light colour and light on a dark one.
 */
fun Window.applyWindowStyle(default: ToolbarStyle, style: ToolbarStyle) {
    statusBarColor = ContextCompat.getColor(context, default.colorRes)
    if (default.isLightColor) setLightStatusBar(decorView) else setDarkStatusBar(decorView)
    navigationBarColor = ContextCompat.getColor(context, style.colorRes)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (style.isLightColor) setLightNavigationBar(decorView) else setDarkNavigationBar(decorView)
    }
}

fun Window.applyBarStyles(default: ToolbarStyle, style: ToolbarStyle) = applyWindowStyle(default, style)

fun applyToolbarStyle(window: Window, default: ToolbarStyle, style: ToolbarStyle) = window.applyWindowStyle(default, style)

/** A dark status bar: light icons. */
fun setDarkStatusBar(decorView: View) = decorView.setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false)

/** A light status bar: dark icons. */
fun setLightStatusBar(decorView: View) = decorView.setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true)

fun setDarkNavigationBar(decorView: View) = decorView.setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false)

fun setLightNavigationBar(decorView: View) = decorView.setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true)

@Suppress("DEPRECATION")
private fun View.setUiFlag(flag: Int, on: Boolean) {
    systemUiVisibility = if (on) systemUiVisibility or flag else systemUiVisibility and flag.inv()
}

/** The content keeps clear of the system bars. */
fun prepareContentView(view: View) {
    view.fitsSystemWindows = true
}

/** The toolbar's own content (title, logo, icons) spans its whole width. */
fun styleToolbar(toolbar: Toolbar) {
    toolbar.setContentInsetsAbsolute(0, 0)
}

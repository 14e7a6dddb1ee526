package com.rentefen.obs.ui.screens.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of [WebViewFragment]: the content id of its title and the page it loads.
 */
data class WebViewArgs(val title: String, val url: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewArgs {
            bundle.classLoader = WebViewArgs::class.java.classLoader
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" }
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" }
            return WebViewArgs(title, url)
        }
    }
}

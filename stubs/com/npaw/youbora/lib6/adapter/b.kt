// Stand-in for the video-analytics library com.npaw.youbora (no registry serves it; the service
// can't be had), written from this app's callers, which use these minified names: a player
// adapter keeps the player it watches; the errors the app reports through it are logged through
// Timber.
package com.npaw.youbora.lib6.adapter

import timber.log.Timber

open class b(val player: Any?) {
    companion object {
        @JvmStatic
        fun j(adapter: b?, error: String?) {
            Timber.d("Youbora: error %s on %s", error, adapter?.player)
        }
    }
}

/*
 * Contract for receiving pause, resume and destroy notifications, one method each.
 */
package com.rentefen.obs.widget_videoplayer.ui.videoplayer

interface LifecycleListener {
    fun onPause()
    fun onResume()
    fun onDestroy()
}

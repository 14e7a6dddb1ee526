package com.rentefen.obs.widget_videoplayer.ui.videoplayer

/**
 * No-argument action, registered through PlayerStatus.addActionCallback.
 */
interface ActionCallback {
    fun execute()
}

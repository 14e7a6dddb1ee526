/*
 * Single-method callback that asks for a video player with the given arguments.
 */
package com.rentefen.obs.commonui.listeners

import com.rentefen.obs.core.model.video.VideoPlayerArgs

fun interface VideoPlayerListener {
    fun onVideoPlayerRequested(args: VideoPlayerArgs)
}

/*
 * Callbacks a player uses for muting, seeking, forwarding events and reporting session state.
 */
package com.rentefen.obs.widget_videoplayer.controllers

interface PlayerCallback {
  fun setMuted(muted: Boolean)
  fun seekTo(position: Long)
  fun onEvent(event: SportDataControllerImpl.EventUnitListener)
  fun onStateChanged(state: SportDataSessionViewData)
}

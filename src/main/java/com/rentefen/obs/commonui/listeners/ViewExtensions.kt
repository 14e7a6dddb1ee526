package com.rentefen.obs.commonui.listeners

import android.view.View

/**
 * Sets a click handler with an added debounce of [DebouncedClickListener.CLICK_LISTENER_THRESHOLD_MILLIS] ms.
 *
 * @param click The click handling to perform if the debounce has elapsed.
 */
fun View.setClickHandler(click: (View) -> Unit) {
  // Each call creates a new listener with a fresh throttle, so replacing the handler resets the
  // debounce.
  setOnClickListener(object : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) = click(v)
  })
}

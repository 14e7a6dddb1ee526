/*
 * Base click listener that sends each click through its own ClickThrottle with a 1000 ms
 * threshold. The throttle decides when subclasses' onDebouncedClick runs.
 */
package com.rentefen.obs.commonui.listeners

import android.view.View
import com.rentefen.obs.commonui.util.ClickThrottle

abstract class DebouncedClickListener : View.OnClickListener {
  private val clickDebouncer = ClickThrottle(CLICK_LISTENER_THRESHOLD_MILLIS)

  override fun onClick(v: View) {
    clickDebouncer.handleTap { onDebouncedClick(v) }
  }

  abstract fun onDebouncedClick(v: View)

  companion object {
    // Default debouncing threshold for click listeners.
    const val CLICK_LISTENER_THRESHOLD_MILLIS = 1000L
  }
}

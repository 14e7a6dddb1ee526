package com.rentefen.obs.commonui.util

class ClickThrottle(private val intervalMillis: Long = 1000L) {

    private var lastTapTime: Long = 0L

    /**
     * Handle tap action and don't let taps through within set interval
     * @param onTapHandler Function to call on tap
     */
    fun handleTap(onTapHandler: () -> Unit) {
        val newTapTime = System.currentTimeMillis()
        if(newTapTime - lastTapTime >= intervalMillis) {
            onTapHandler()
        }
        // Updated even when the tap is swallowed, so repeated taps closer together than
        // intervalMillis keep being blocked until a pause of at least that long.
        lastTapTime = newTapTime
    }

}

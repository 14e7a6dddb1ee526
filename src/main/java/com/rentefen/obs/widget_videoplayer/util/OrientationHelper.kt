/*
 * Waits for the device to reach a target orientation, then calls the FreeOrientationRequester
 * through JobUtil.runDelayed with 1000 ms on this helper's own main-dispatcher scope. Setting
 * lastOrientation starts the OrientationEventListener; each reading becomes 1 or 2, and a match
 * with the target resets the target to 0 and stops listening.
 */
package com.rentefen.obs.widget_videoplayer.util

import android.content.Context
import android.view.OrientationEventListener
import com.rentefen.obs.commoncode.util.JobUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class OrientationHelper(context: Context) : CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + job

    // Setting a value (re)starts listening until the device reaches that orientation
    var lastOrientation = 0
    set(value) {
        field = value
        orientationListener.enable()
    }

    private var freeOrientationRequester: FreeOrientationRequester? = null

    private val orientationListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(degrees: Int) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, sent when the device lies nearly
            // flat.
            if (degrees == -1) {
                return
            }
            // Near-upright rotations count as 1, all others as 2
            var orientation = 1
            if (!(degrees in 0..45 || degrees in 315..359)) {
                orientation = 2
            }

            if (lastOrientation != 0 && lastOrientation == orientation) {
                lastOrientation = 0
                // Resetting to 0 runs the setter, which enables the listener again, so disable()
                // must come after it; e.g. target 2 with a reading of 90 degrees gives 2 and
                // matches.
                disable()

                JobUtil.runDelayed(this@OrientationHelper, 1000L) {
                    freeOrientationRequester?.request()
                }
            }
        }
    }

    fun disableListener() {
        orientationListener.disable()
    }

    fun setFreeOrientationRequester(freeOrientationRequester: FreeOrientationRequester) {
        this.freeOrientationRequester = freeOrientationRequester
    }

    fun interface FreeOrientationRequester {
        fun request()
    }

    companion object
}

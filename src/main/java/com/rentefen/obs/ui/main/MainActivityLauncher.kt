/*
 * Implements ActivityLauncher by passing MainActivity's class to the startActivityTo extension on
 * the given activity.
 */
package com.rentefen.obs.ui.main

import android.app.Activity
import com.rentefen.obs.commoncode.util.extensions.startActivityTo

class MainActivityLauncher : ActivityLauncher {
    override fun launchMainActivity(activity: Activity) {
        activity.startActivityTo(MainActivity::class.java)
    }
}

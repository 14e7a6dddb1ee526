/*
 * Contract for starting the main screen from any given activity.
 */
package com.rentefen.obs.ui.main

import android.app.Activity

interface ActivityLauncher {
    fun launchMainActivity(activity: Activity)
}

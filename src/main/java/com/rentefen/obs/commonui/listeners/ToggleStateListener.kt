/*
 * Callback that receives a view id and whether it is now toggled on.
 */
package com.rentefen.obs.commonui.listeners

interface ToggleStateListener {
    fun onStateToggled(viewId: String, isToggledOn: Boolean)
}

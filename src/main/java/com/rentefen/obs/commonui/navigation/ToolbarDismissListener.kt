/*
 * Callback run when the toolbar's back or close button dismisses the screen.
 */
package com.rentefen.obs.commonui.navigation

fun interface ToolbarDismissListener {
    fun onDismissed()
}

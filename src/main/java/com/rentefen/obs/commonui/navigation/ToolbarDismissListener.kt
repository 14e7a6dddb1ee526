package com.rentefen.obs.commonui.navigation

/**
 * Called from the back and close icon handlers set up by ToolbarHelper.
 */
interface ToolbarDismissListener {
    fun onDismissed()
}

/*
 * Callback that receives an item id and its new checked state.
 */
package com.rentefen.obs.commonui.listeners

interface ToggleListener {
    fun onToggled(itemId: String, isChecked: Boolean)
}

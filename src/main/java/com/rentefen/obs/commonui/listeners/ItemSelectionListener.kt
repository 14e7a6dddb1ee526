/*
 * Callback that receives the string id of a selected item.
 */
package com.rentefen.obs.commonui.listeners

interface ItemSelectionListener {
    fun onItemSelected(id: String)
}

/*
 * Callback that receives the string id of a dismissed item.
 */
package com.rentefen.obs.commonui.listeners

interface ItemDismissListener {

    fun onItemDismissed(id: String)
}

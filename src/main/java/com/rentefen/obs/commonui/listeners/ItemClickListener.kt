/*
 * Single-method callback that receives the string id of a clicked item.
 */
package com.rentefen.obs.commonui.listeners

fun interface ItemClickListener {
    fun onItemClick(itemId: String)
}

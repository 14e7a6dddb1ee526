/*
 * Callbacks for opening, closing and focus changes of the search field.
 */
package com.rentefen.obs.commonui.search

interface GesturesListener {
    fun onOpened()
    fun onClosed()
    fun onFocusChanged(hasFocus: Boolean)
}

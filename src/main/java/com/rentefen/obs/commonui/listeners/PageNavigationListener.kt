package com.rentefen.obs.commonui.listeners

/**
 * Listener interface for navigating through pages
 */
fun interface PageNavigationListener {

    /**
     * @param direction indicates whether page was navigated to next or previous
     */
    fun onPageNavigated(direction: NavigationDirection?)
}

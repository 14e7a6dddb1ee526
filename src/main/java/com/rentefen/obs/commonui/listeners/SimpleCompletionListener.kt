package com.rentefen.obs.commonui.listeners

/**
 * Basic listener for when an activity is completed.
 */
fun interface SimpleCompletionListener {

    /**
     * Signals that the activity has finished. It carries no result.
     */
    fun onCompleted()
}

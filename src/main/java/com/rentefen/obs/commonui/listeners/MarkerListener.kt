package com.rentefen.obs.commonui.listeners

/**
 * Marker interface for common view data listeners.
 */
interface MarkerListener

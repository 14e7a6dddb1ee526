/*
 * Records visits per screen class and reports when a given screen was last visited, as a Date.
 */
package com.rentefen.obs.core.ui

import java.util.Date

interface ScreenVisitTracker {
    fun markVisited(screen: Class<*>)
    fun getLastVisited(screen: Class<*>): Date
}

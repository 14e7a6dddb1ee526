package com.rentefen.obs.util.sharing

/**
 * Path segments of the web pages share links point at.
 */
object Routes {
    const val ATHLETES = "athletes"
    const val ATHLETE = "athlete"
}

package com.rentefen.obs.commoncode.util.tracking

object TrackedScreenIdConstants {
    /**
     * The id of a screen that is not tracked.
     */
    val EMPTY = TrackedScreenId("")
}

/** The screen id a navigation falls back to when it names no tracked screen. */
fun defaultScreenId() = TrackedScreenIdConstants.EMPTY

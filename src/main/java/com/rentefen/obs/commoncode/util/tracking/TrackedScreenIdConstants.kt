package com.rentefen.obs.commoncode.util.tracking

object TrackedScreenIdConstants {
    /**
     * The id of a screen that is not tracked.
     */
    val EMPTY = TrackedScreenId("")
}

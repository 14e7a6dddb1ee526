package com.rentefen.obs.commoncode.util.tracking

/**
 * Top-level, so any file in this package refers to it as plain EMPTY.
 */
val EMPTY = TrackedScreenId("")

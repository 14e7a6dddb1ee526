package com.rentefen.obs.core.model.video

/**
 * Unwraps each id to its raw string, keeping order and duplicates.
 */
fun List<VideoSessionId>.asStringList(): List<String> = map { it.value }

/*
 * Turns a status list into names in order, e.g. [LIVE, FINISHED] to ["LIVE", "FINISHED"].
 */
@file:JvmName("VideoStatusKt")

package com.rentefen.obs.core.model.schedule

fun List<VideoStatus>.asStringList() = map { it.name }

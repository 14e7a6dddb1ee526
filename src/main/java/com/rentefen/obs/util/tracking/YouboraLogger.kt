/*
 * Forwards Youbora library messages to Timber as debug logs, but only when debugEnabled is set,
 * the level is at least DEBUG and at least one Timber tree is planted.
 */
package com.rentefen.obs.util.tracking

import com.npaw.youbora.lib6.e
import timber.log.Timber

class YouboraLogger(
    private val debugEnabled: Boolean
) : e.c {

    init {
        if (debugEnabled) {
            e.apply {
                i(e.b.DEBUG)
                a(this@YouboraLogger)
            }
        }
    }

    override fun a(message: String, logLevel: e.b) {
        if (debugEnabled && logLevel.isAtLeast(e.b.DEBUG) && Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "Youbora: $logLevel - $message")
        }
    }
}

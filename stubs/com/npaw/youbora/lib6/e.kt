// Stand-in for the video-analytics library com.npaw.youbora (no registry serves it; the service
// can't be had), written from this app's callers, which use these minified names: the library's
// log settings, keeping the level and the listeners the app registers. The stand-in itself logs
// through Timber (see Plugin).
package com.npaw.youbora.lib6

class e {
    /** Log levels, from the more to the less detailed. */
    enum class b {
        DEBUG, ERROR;

        fun isAtLeast(level: b): Boolean = ordinal >= level.ordinal
    }

    /** Receives the library's log messages. */
    interface c {
        fun a(message: String, logLevel: b)
    }

    companion object {
        private var level: b = b.ERROR
        private val listeners = mutableListOf<c>()

        fun i(level: b) {
            this.level = level
        }

        fun a(listener: c) {
            listeners.add(listener)
        }
    }
}

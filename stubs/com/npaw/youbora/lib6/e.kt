// Stand-in for the video-analytics library com.npaw.youbora (no registry serves it; the service
// can't be had), written from this app's callers, which use these minified names: the library's
// log settings, keeping the level and the listeners the app registers. The stand-in itself logs
// through Timber (see Plugin).
package com.npaw.youbora.lib6

class e {
    /** Log levels, from the most to the least detailed. */
    enum class b {
        VERBOSE, DEBUG, NOTICE, WARNING, ERROR, SILENT;

        fun isAtLeast(level: b): Boolean = ordinal >= level.ordinal
    }

    /** Receives the library's log messages. */
    interface c {
        fun a(message: String, logLevel: b)
    }

    companion object {
        var level: b = b.ERROR
            private set
        val listeners = mutableListOf<c>()

        fun i(level: b) {
            this.level = level
        }

        fun a(listener: c) {
            listeners.add(listener)
        }
    }
}

/*
 * Stream kinds parsed from strings, with CUSTOM doubling as the fallback for unrecognised input.
 */
package com.rentefen.obs.core.model.video

enum class StreamType(val type: String) {
    CUSTOM("custom"),
    STREAM("stream"),
    VOD("vod");

    companion object {
        fun getType(type: String): StreamType {
            for (key in StreamType.values()) {
                // The match is case-insensitive, so "VOD" and "Vod" both give VOD; any other
                // string falls through to CUSTOM.
                if (key.type.equals(type, ignoreCase = true)) {
                    return key
                }
            }
            return CUSTOM
        }
    }
}

/**
 * CUSTOM counts as unknown because getType also returns it for unmatched strings.
 */
fun StreamType?.isNullOrUnknown(): Boolean {
    return this == null || this == StreamType.CUSTOM
}

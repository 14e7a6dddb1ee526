// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: how much of a source the
// player loads before play.
package com.valsafen.android.api.player;

public enum PreloadType {
    NONE("none"),
    AUTO("auto");

    private final String type;

    PreloadType(String type) {
        this.type = type;
    }

    /** The name the page's player knows it by. */
    public String getType() {
        return type;
    }
}

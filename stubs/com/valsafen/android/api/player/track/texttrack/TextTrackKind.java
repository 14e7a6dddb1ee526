// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the kinds of text track.
package com.valsafen.android.api.player.track.texttrack;

public enum TextTrackKind {
    METADATA("metadata");

    private final String type;

    TextTrackKind(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

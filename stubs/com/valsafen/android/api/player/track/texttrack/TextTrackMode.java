// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: whether a text track's cues
// are active (and shown).
package com.valsafen.android.api.player.track.texttrack;

public enum TextTrackMode {
    DISABLED,
    HIDDEN
}

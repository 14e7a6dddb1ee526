// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the source a text track comes
// from.
package com.valsafen.android.api.player.track.texttrack;

public enum TextTrackType {
    DATERANGE
}

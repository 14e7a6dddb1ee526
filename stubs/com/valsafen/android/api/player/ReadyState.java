// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: how much media the player has
// (HTML media element ready states).
package com.valsafen.android.api.player;

public enum ReadyState {
    HAVE_NOTHING,
    HAVE_ENOUGH_DATA
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the player event of that name
// (no data the app reads).
package com.valsafen.android.api.event.player;

public interface LoadedDataEvent extends PlayerEvent<LoadedDataEvent> {
}

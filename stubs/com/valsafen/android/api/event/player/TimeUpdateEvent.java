// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the current time, in seconds,
// each time it moves on.
package com.valsafen.android.api.event.player;

public interface TimeUpdateEvent extends PlayerEvent<TimeUpdateEvent> {
    double getCurrentTime();
}

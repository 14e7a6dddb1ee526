// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: what every event is (the app
// reads only the members of each kind).
package com.valsafen.android.api.event;

import java.util.Date;

public interface Event<E> {
    /** The SDK's own events (BasicEvent) tell their type; the stand-in's events tell none. */
    default EventType<E> getType() {
        return null;
    }

    /** The SDK's own events (BasicEvent) tell when they happened; the stand-in's events don't. */
    default Date getDate() {
        return null;
    }
}

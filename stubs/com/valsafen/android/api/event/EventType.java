// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the key a listener is added
// under; each kind of event has one (see the *EventTypes classes).
package com.valsafen.android.api.event;

public interface EventType<E> {
    String getName();
}

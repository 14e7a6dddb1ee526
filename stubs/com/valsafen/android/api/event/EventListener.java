// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: a listener for one type of
// event.
package com.valsafen.android.api.event;

public interface EventListener<E> {
    void handleEvent(E event);
}

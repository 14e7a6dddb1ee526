// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: what every event is (the app
// reads only the members of each kind).
package com.valsafen.android.api.event;

public interface Event<E> {
}

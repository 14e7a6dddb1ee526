// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: receives the answer to one of
// the player's requests.
package com.valsafen.android.api.player;

public interface RequestCallback<T> {
    void handleResult(T result);
}

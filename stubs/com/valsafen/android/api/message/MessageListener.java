// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: a listener for messages the
// player's page sends under a name.
package com.valsafen.android.api.message;

public interface MessageListener {
    void handleMessage(String message);
}

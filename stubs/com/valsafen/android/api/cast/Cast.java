// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the player's cast
// integrations.
package com.valsafen.android.api.cast;

import com.valsafen.android.api.cast.chromecast.Chromecast;

public interface Cast {
    Chromecast getChromecast();

    boolean isCasting();
}

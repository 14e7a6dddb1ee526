// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: a cast error (the app only
// logs it).
package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.cast.chromecast.CastError;

public interface CastErrorEvent extends ChromecastEvent<CastErrorEvent> {
    CastError getError();
}

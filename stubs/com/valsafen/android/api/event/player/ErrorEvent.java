// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the error that stopped
// playback.
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.error.ValsaFenException;

public interface ErrorEvent extends PlayerEvent<ErrorEvent> {
    ValsaFenException getErrorObject();

    String getError();
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers and the SDK's own files: the
// cast event types they listen to (each an EventDefinition by name; the stand-in makes its events
// itself).
package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;

public final class ChromecastEventTypes {

    public static final EventType<CastErrorEvent> ERROR = new EventDefinition<>("error", null);

    public static final EventType<CastStateChangeEvent> STATECHANGE = new EventDefinition<>("statechange", null);

    private ChromecastEventTypes() {
    }
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the video track's event types.
package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;

public final class VideoTrackEventTypes {

    public static final EventType<ActiveQualityChangedEvent> ACTIVEQUALITYCHANGEDEVENT = new EventDefinition<>("activequalitychangedevent", null);

    private VideoTrackEventTypes() {
    }
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the text track's event types.
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;

public final class TextTrackEventTypes {

    public static final EventType<AddCueEvent> ADDCUE = new EventDefinition<>("addcue", null);

    public static final EventType<RemoveCueEvent> REMOVECUE = new EventDefinition<>("removecue", null);

    private TextTrackEventTypes() {
    }
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the cue's event types.
package com.valsafen.android.api.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;

public final class TextTrackCueEventTypes {

    public static final EventType<EnterEvent> ENTER = new EventDefinition<>("enter", null);

    private TextTrackCueEventTypes() {
    }
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the audio track list's event
// types.
package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;

public final class AudioTrackListEventTypes {

    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = new EventDefinition<>("tracklistchange", null);

    public static final EventType<AddTrackEvent> ADDTRACK = new EventDefinition<>("addtrack", null);

    private AudioTrackListEventTypes() {
    }
}

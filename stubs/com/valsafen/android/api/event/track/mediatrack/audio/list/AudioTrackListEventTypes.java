// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the audio track list's event
// types.
package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;

public final class AudioTrackListEventTypes {

    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = new EventType<>() {
    };

    public static final EventType<AddTrackEvent> ADDTRACK = new EventType<>() {
    };

    private AudioTrackListEventTypes() {
    }
}

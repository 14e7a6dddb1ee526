// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: a cue of a text track, active
// from its start to its end time.
package com.valsafen.android.api.player.track.texttrack.cue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.EventListener;

public interface TextTrackCue {
    String getId();

    <E> void addEventListener(EventType<E> type, EventListener<? super E> listener);

    <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener);
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the player's text tracks.
package com.valsafen.android.api.player.track.texttrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.EventListener;

public interface TextTrackList extends Iterable<TextTrack> {
    <E> void addEventListener(EventType<E> type, EventListener<? super E> listener);

    <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener);
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: an audio or video track: its
// label, whether it plays, and its qualities.
package com.valsafen.android.api.player.track.mediatrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.EventListener;

public interface MediaTrack<Q> {
    String getLabel();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    Iterable<Q> getQualities();

    /** The qualities the player is held to; empty while it chooses on its own. */
    Iterable<Q> getTargetQualities();

    /** Holds the player to this quality, or, with null, lets it choose on its own again. */
    void setTargetQuality(Q quality);

    Q getActiveQuality();

    <E> void addEventListener(EventType<E> type, EventListener<? super E> listener);

    <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener);
}

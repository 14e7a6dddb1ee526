// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: a text track was added to the
// list.
package com.valsafen.android.api.event.track.texttrack.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

public interface AddTrackEvent extends Event<AddTrackEvent> {
    TextTrack getTrack();
}

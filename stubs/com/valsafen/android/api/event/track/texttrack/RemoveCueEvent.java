// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: a cue was removed from a text
// track.
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

public interface RemoveCueEvent extends Event<RemoveCueEvent> {
    TextTrackCue getCue();
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the playhead entered a cue.
package com.valsafen.android.api.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

public interface EnterEvent extends Event<EnterEvent> {
    TextTrackCue getCue();
}

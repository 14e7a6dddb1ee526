// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: an audio track was added to
// the list.
package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

public interface AddTrackEvent extends Event<AddTrackEvent> {
    MediaTrack<AudioQuality> getTrack();
}

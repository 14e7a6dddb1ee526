// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the quality a video track
// plays changed.
package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

public interface ActiveQualityChangedEvent extends Event<ActiveQualityChangedEvent> {
    VideoQuality getQuality();
}

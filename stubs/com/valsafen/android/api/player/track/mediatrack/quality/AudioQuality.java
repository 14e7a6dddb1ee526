// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: one quality of an audio track.
package com.valsafen.android.api.player.track.mediatrack.quality;

public interface AudioQuality {
}

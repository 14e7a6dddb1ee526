// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the player's playback metrics.
package com.valsafen.android.api.metrics;

public interface Metrics {
}

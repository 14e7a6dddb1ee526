// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the page player's metrics, read from their JSON.
package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.Metrics;

public class PlaybackMetrics implements Metrics {
}

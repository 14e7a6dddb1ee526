// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: one range of media time, in
// seconds.
package com.valsafen.android.api.timerange;

public interface TimeRange {
    double getStart();

    double getEnd();
}

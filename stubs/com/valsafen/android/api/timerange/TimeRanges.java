// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the ranges of media time the
// player can seek to, in order.
package com.valsafen.android.api.timerange;

public interface TimeRanges extends Iterable<TimeRange> {
    int length();
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: an ad to play with a source or
// to schedule.
package com.valsafen.android.api.source.addescription;

public interface AdDescription {
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: an ad has begun.
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.event.Event;

public interface AdBeginEvent extends Event<AdBeginEvent> {
}

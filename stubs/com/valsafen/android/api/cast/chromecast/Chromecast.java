// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: casting to a receiver.
package com.valsafen.android.api.cast.chromecast;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.EventListener;

public interface Chromecast {
    void start();

    void stop();

    <E> void addEventListener(EventType<E> type, EventListener<? super E> listener);

    <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener);
}

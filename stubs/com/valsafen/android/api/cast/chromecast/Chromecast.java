// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: casting to a receiver.
package com.valsafen.android.api.cast.chromecast;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.event.EventListener;

public interface Chromecast {
    void start();

    void stop();

    void join();

    void leave();

    boolean isCasting();

    PlayerCastState getState();

    CastError getError();

    String getReceiverName();

    void setSource(SourceDescription source);

    void setConnectionCallback(ChromecastConnectionCallback callback);

    <E extends ChromecastEvent> void addEventListener(EventType<E> type, EventListener<? super E> listener);

    <E extends ChromecastEvent> void removeEventListener(EventType<E> type, EventListener<? super E> listener);
}

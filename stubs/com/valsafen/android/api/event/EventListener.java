// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: a listener for one type of
// event.
package com.valsafen.android.api.event;

import com.valsafen.android.internal.event.EventHandlerInterface;

public interface EventListener<E extends Event> extends EventHandlerInterface<E> {
    void handleEvent(E event);
}

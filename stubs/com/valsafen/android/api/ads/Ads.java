// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the player's ads: schedules an
// ad and tells of ads beginning and ending.
package com.valsafen.android.api.ads;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.source.addescription.AdDescription;

public interface Ads {
    void schedule(AdDescription ad);

    <E> void addEventListener(EventType<E> type, EventListener<? super E> listener);

    <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener);
}

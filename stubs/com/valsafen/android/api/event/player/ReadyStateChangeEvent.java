// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the ready state the player has
// reached.
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.ReadyState;

public interface ReadyStateChangeEvent extends PlayerEvent<ReadyStateChangeEvent> {
    ReadyState getReadyState();
}

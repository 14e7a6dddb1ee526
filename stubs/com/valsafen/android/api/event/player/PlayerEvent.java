// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an event of the player.
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.Event;

public interface PlayerEvent<E extends PlayerEvent<E>> extends Event<E> {
}

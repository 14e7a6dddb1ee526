// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the player was asked to play.
package com.valsafen.android.api.event.player;

public interface PlayEvent extends PlayerEvent<PlayEvent> {
}

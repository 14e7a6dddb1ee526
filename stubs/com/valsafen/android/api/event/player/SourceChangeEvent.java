// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the player's source changed.
package com.valsafen.android.api.event.player;

public interface SourceChangeEvent extends PlayerEvent<SourceChangeEvent> {
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the audio or video tracks of the player, which a new source clears.
package com.valsafen.android.internal.player.track.mediatrack.list;

public interface MediaTrackList<Q> extends com.valsafen.android.api.player.track.mediatrack.MediaTrackList<Q> {
    void clear();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: told when a command to the player has run.
package com.valsafen.android.api.player;

public interface DoneCallback {
    void handleResult();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: picture-in-picture of the player.
package com.valsafen.android.api.pip;

public interface PiPManager {
}

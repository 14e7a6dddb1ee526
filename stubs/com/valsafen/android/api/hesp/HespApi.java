// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the HESP part of the player (not in this build).
package com.valsafen.android.api.hesp;

public interface HespApi {
}

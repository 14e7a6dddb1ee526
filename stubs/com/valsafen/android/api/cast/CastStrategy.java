// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: whether the player joins cast sessions by itself.
package com.valsafen.android.api.cast;

public enum CastStrategy {
    AUTO,
    DISABLED
}

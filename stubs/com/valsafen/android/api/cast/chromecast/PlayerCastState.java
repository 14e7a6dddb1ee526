// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the state of casting.
package com.valsafen.android.api.cast.chromecast;

public enum PlayerCastState {
    UNAVAILABLE,
    AVAILABLE,
    CONNECTING,
    CONNECTED
}

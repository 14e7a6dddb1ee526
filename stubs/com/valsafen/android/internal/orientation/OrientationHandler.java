// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: couples fullscreen to the screen orientation.
package com.valsafen.android.internal.orientation;

public interface OrientationHandler {
    void onEnableFullScreenCoupling();

    void onDisableFullScreenCoupling();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: couples the fullscreen of a player view to the screen orientation.
package com.valsafen.android.internal.orientation;

import com.valsafen.android.internal.fullscreen.FullscreenManager;

public class OrientationListener implements OrientationHandler {
    private final FullscreenManager fullscreenManager;
    private boolean coupled;

    public OrientationListener(FullscreenManager fullscreenManager) {
        this.fullscreenManager = fullscreenManager;
    }

    @Override
    public void onEnableFullScreenCoupling() {
        coupled = true;
    }

    @Override
    public void onDisableFullScreenCoupling() {
        coupled = false;
    }
}

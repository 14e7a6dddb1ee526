/*
 * Keeps a player's full-screen orientation coupling flag and, when it is changed through the
 * setter, notifies the orientation handler and the shared full-screen context, naming this player
 * by id on release.
 */
package com.valsafen.android.internal;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.internal.fullscreen.FullScreenSharedContext;
import com.valsafen.android.internal.orientation.OrientationHandler;

public class PlayerSettingsImpl implements ValsaFenSettings {

    private int id;
    /**
     * Writing this field directly skips the handler and shared-context calls made by
     * setFullScreenOrientationCoupled; it starts false.
     */
    public boolean fullScreenOrientationCoupled;
    private final OrientationHandler orientationHandler;

    public PlayerSettingsImpl(int id, OrientationHandler orientationHandler) {
        this.id = id;
        this.orientationHandler = orientationHandler;
    }

    @Override
    public boolean isFullScreenOrientationCoupled() {
        return this.fullScreenOrientationCoupled;
    }

    @Override
    public void setFullScreenOrientationCoupled(boolean enable) {
        // Set before the calls below, so anything they reach that reads
        // isFullScreenOrientationCoupled sees the new value; disabling runs its two steps in the
        // reverse order of enabling.
        this.fullScreenOrientationCoupled = enable;
        if (enable) {
            orientationHandler.onEnableFullScreenCoupling();
            FullScreenSharedContext.getInstance().syncOrientation();
        } else {

            FullScreenSharedContext.getInstance().releaseOrientation(id);
            orientationHandler.onDisableFullScreenCoupling();
        }
    }
}

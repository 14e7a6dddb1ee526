// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: settings of one player view.
package com.valsafen.android.api;

public interface ValsaFenSettings {
    boolean isFullScreenOrientationCoupled();

    void setFullScreenOrientationCoupled(boolean enable);
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the Google IMA settings of the player.
package com.valsafen.android.api.ads;

public class GoogleImaConfiguration {
    private boolean useNativeIma;

    public boolean usingNativeIma() {
        return useNativeIma;
    }
}

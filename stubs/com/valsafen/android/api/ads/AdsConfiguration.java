// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the ads settings of the player.
package com.valsafen.android.api.ads;

public class AdsConfiguration {
    private GoogleImaConfiguration googleImaConfiguration;

    public GoogleImaConfiguration googleImaConfiguration() {
        return googleImaConfiguration;
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a non-linear ad.
package com.valsafen.android.api.ads;

public interface NonLinearAd extends Ad {
    String getClickThrough();

    String getResourceURI();
}

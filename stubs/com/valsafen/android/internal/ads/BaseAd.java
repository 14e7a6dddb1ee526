// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: what every ad has: the ad it was made from, its click-through and resource.
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.Ad;

public abstract class BaseAd {
    private final Ad ad;
    private final String clickThrough;
    private final String resourceURI;

    protected BaseAd(Ad ad, String clickThrough, String resourceURI) {
        this.ad = ad;
        this.clickThrough = clickThrough;
        this.resourceURI = resourceURI;
    }
}

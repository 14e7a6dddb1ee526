// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an IMA ad as the page reads it.
package com.valsafen.android.internal.source.ads;

import com.google.ads.interactivemedia.v3.api.Ad;

public class AdInfoWrapper {
    private final String id;
    private final String adSystem;
    private final String creativeId;
    private final double duration;
    private final boolean linear;
    private final boolean skippable;

    public AdInfoWrapper(Ad ad) {
        this.id = ad.getAdId();
        this.adSystem = ad.getAdSystem();
        this.creativeId = ad.getCreativeId();
        this.duration = ad.getDuration();
        this.linear = ad.isLinear();
        this.skippable = ad.isSkippable();
    }
}

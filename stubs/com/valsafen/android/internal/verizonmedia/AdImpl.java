// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a Verizon Media ad (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;

public class AdImpl implements VerizonMediaAd {
    private long uid;

    public long getUid() {
        return uid;
    }
}

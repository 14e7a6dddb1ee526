// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the ads of a Verizon Media ad break (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import java.util.ArrayList;
import java.util.List;

public class AdListImpl {
    private final List<VerizonMediaAd> ads = new ArrayList<>();

    public int length() {
        return ads.size();
    }

    public VerizonMediaAd getItem(int index) {
        return ads.get(index);
    }
}

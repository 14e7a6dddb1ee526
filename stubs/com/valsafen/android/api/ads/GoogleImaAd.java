// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an ad of Google IMA.
package com.valsafen.android.api.ads;

import java.util.List;

public interface GoogleImaAd extends Ad {
    String getAdSystem();

    String getCreativeId();

    List<UniversalAdId> getUniversalAdIds();

    int getVastMediaBitrate();

    List<String> getWrapperAdIds();

    List<String> getWrapperAdSystems();

    List<String> getWrapperCreativeIds();
}

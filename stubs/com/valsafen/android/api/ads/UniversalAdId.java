// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the universal id of an ad.
package com.valsafen.android.api.ads;

public interface UniversalAdId {
}

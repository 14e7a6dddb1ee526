// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a thumbnail size of a Verizon Media asset.
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

public interface ThumbnailResolution {
}

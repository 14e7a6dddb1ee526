// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a Verizon Media asset info answer.
package com.valsafen.android.api.verizonmedia.reponses;

public interface VerizonMediaAssetInfoResponse {
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a Verizon Media asset info answer (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;

public class AssetInfoResponseImpl implements VerizonMediaAssetInfoResponse {
}

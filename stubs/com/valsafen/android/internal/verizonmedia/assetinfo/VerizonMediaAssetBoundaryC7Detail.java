// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a boundary of a Verizon Media asset (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia.assetinfo;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;

public class VerizonMediaAssetBoundaryC7Detail implements Boundary {
}

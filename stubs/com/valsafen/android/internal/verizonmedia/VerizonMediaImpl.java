// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: Verizon Media of the player (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.verizonmedia.VerizonMedia;

public class VerizonMediaImpl implements VerizonMedia {
}

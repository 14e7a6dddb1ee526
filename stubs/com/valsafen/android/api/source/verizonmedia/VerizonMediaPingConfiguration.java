// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the ping settings of a Verizon Media source.
package com.valsafen.android.api.source.verizonmedia;

public class VerizonMediaPingConfiguration {
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the external id of a Verizon Media asset.
package com.valsafen.android.api.source.verizonmedia;

public class VerizonMediaExternalId {
}

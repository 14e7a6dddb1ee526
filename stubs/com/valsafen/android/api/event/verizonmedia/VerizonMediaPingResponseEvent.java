// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an event of Verizon Media (not in this build).
package com.valsafen.android.api.event.verizonmedia;

public interface VerizonMediaPingResponseEvent extends VerizonMediaEvent {
    String getResponse();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an event of VR (not in this build).
package com.valsafen.android.api.event.vr;

public interface StereoChangeEvent extends VREvent<StereoChangeEvent> {
}

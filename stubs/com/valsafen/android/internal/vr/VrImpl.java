// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: VR of the player (not in this build).
package com.valsafen.android.internal.vr;

import com.valsafen.android.api.vr.VR;

public class VrImpl implements VR {
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a DRM key system.
package com.valsafen.android.api.contentprotection;

public enum KeySystemId {
    WIDEVINE,
    PLAYREADY,
    FAIRPLAY
}

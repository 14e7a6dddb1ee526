// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the offline cache (not in this build).
package com.valsafen.android.api.cache;

public interface Cache {
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the state of a download.
package com.valsafen.android.api.cache;

public enum CachingTaskStatus {
    IDLE,
    LOADING,
    DONE,
    ERROR,
    EVICTED
}

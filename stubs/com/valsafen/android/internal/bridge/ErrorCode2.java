// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the error codes sent back to the page.
package com.valsafen.android.internal.bridge;

public enum ErrorCode2 {
    UNKNOWN
}

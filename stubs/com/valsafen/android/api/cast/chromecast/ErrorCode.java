// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the code of a cast error (the page names it).
package com.valsafen.android.api.cast.chromecast;

public enum ErrorCode {
    CANCEL,
    TIMEOUT,
    SESSION_ERROR
}

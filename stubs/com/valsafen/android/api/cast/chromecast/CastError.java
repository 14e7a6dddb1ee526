// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an error while casting.
package com.valsafen.android.api.cast.chromecast;

public class CastError {
    private final ErrorCode errorCode;
    private final String description;

    public CastError(ErrorCode errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}

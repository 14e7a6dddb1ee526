// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the error object of an
// ErrorEvent.
package com.valsafen.android.api.error;

public class ValsaFenException extends Exception {
    private ErrorCode code;

    public ValsaFenException(String message) {
        super(message);
    }

    public ValsaFenException(ErrorCode code, String message, Exception cause) {
        super(message, cause);
        this.code = code;
    }
}

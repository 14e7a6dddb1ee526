// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an error of content protection, with the request that failed.
package com.valsafen.android.api.error;

public class ContentProtectionException extends ValsaFenException {
    private final String url;
    private final int status;
    private final String statusText;
    private final String response;
    private final int systemCode;

    public ContentProtectionException(ErrorCode code, String message, Exception cause, String url, int status, String statusText, String response, int systemCode) {
        super(code, message, cause);
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.response = response;
        this.systemCode = systemCode;
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an IMA ad error as the page reads it.
package com.valsafen.android.internal.source.ads;

import com.google.ads.interactivemedia.v3.api.AdError;

public class AdErrorWrapper {
    private final int code;
    private final String type;
    private final String message;

    public AdErrorWrapper(AdError error) {
        this.code = error.getErrorCodeNumber();
        this.type = error.getErrorType().name();
        this.message = error.getMessage();
    }
}

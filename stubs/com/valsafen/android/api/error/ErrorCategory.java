// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the kind of a player error, by its code.
package com.valsafen.android.api.error;

public enum ErrorCategory {
    CONFIGURATION,
    LICENSE,
    SOURCE,
    MANIFEST,
    MEDIA,
    NETWORK,
    SUBTITLE,
    CONTENT_PROTECTION;

    public static ErrorCategory fromCode(ErrorCode code) {
        return code == null ? null : code.getCategory();
    }
}

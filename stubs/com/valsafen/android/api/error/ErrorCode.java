// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the code of a player error, by its id.
package com.valsafen.android.api.error;

public enum ErrorCode {
    CONFIGURATION_ERROR(1000, ErrorCategory.CONFIGURATION),
    LICENSE_ERROR(2000, ErrorCategory.LICENSE),
    SOURCE_ERROR(3000, ErrorCategory.SOURCE),
    MANIFEST_ERROR(4000, ErrorCategory.MANIFEST),
    MEDIA_ERROR(5000, ErrorCategory.MEDIA),
    NETWORK_ERROR(6000, ErrorCategory.NETWORK),
    SUBTITLE_ERROR(7000, ErrorCategory.SUBTITLE),
    CONTENT_PROTECTION_ERROR(8000, ErrorCategory.CONTENT_PROTECTION);

    private final int id;
    private final ErrorCategory category;

    ErrorCode(int id, ErrorCategory category) {
        this.id = id;
        this.category = category;
    }

    public ErrorCategory getCategory() {
        return category;
    }

    /** The code of an id, or of its category's thousand when the id has none of its own. */
    public static ErrorCode fromId(int id) {
        for (ErrorCode code : values()) {
            if (code.id == id) {
                return code;
            }
        }
        for (ErrorCode code : values()) {
            if (code.id == id / 1000 * 1000) {
                return code;
            }
        }
        return null;
    }
}

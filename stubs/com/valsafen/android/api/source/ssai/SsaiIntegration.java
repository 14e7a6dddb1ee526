// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the server-side ad insertion service of a source.
package com.valsafen.android.api.source.ssai;

import com.google.gson.annotations.SerializedName;

public enum SsaiIntegration {
    @SerializedName("yospace")
    YOSPACE("yospace"),
    @SerializedName("google-dai")
    GOOGLE_DAI("google-dai");

    private final String name;

    SsaiIntegration(String name) {
        this.name = name;
    }

    public static SsaiIntegration from(String name) {
        for (SsaiIntegration value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}

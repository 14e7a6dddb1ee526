// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the integration a typed source is for.
package com.valsafen.android.internal.source;

import com.google.gson.annotations.SerializedName;

public enum SourceIntegration {
    @SerializedName("verizon-media")
    VERIZONMEDIA("verizon-media"),
    @SerializedName("none")
    NONE("none");

    private final String name;

    SourceIntegration(String name) {
        this.name = name;
    }

    public static SourceIntegration from(String name) {
        for (SourceIntegration value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}

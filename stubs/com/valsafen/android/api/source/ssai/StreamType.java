// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: whether a stream is on demand or live.
package com.valsafen.android.api.source.ssai;

import com.google.gson.annotations.SerializedName;

public enum StreamType {
    @SerializedName("vod")
    VOD("vod"),
    @SerializedName("live")
    LIVE("live");

    private final String name;

    StreamType(String name) {
        this.name = name;
    }

    public static StreamType from(String name) {
        for (StreamType value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}

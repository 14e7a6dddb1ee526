/*
 * Three strategies that Gson maps to hyphenated strings, so PLAY_LAST is read and written as
 * "play-last".
 */
package com.valsafen.android.api.verizonmedia;

import com.google.gson.annotations.SerializedName;

public enum SkippedAdStrategy {
    @SerializedName("play-all")
    PLAY_ALL,
    @SerializedName("play-last")
    PLAY_LAST,
    @SerializedName("play-none")
    PLAY_NONE,

}

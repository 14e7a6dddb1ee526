/*
 * Ad break positions mapped by Gson to lowercase strings; UNKNOWN is bound to an empty serialized
 * name rather than a word.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaResponseVodAdBreakPosition {
    @SerializedName("preroll")
    PREROLL,
    @SerializedName("midroll")
    MIDROLL,
    @SerializedName("postroll")
    POSTROLL,
    @SerializedName("pause")
    PAUSE,
    @SerializedName("overlay")
    OVERLAY,
    @SerializedName("")
    UNKNOWN,
}

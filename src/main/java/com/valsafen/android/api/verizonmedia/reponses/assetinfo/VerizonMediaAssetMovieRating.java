/*
 * Movie ratings serialized by Gson as numeric strings, with each constant also storing that same
 * string for getRating.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaAssetMovieRating {
    /**
     * Codes rise from "-1" to "7" in declaration order, so each code is the ordinal minus one,
     * e.g. PG is ordinal 3 with code "2".
     */
    @SerializedName("-1")
    NOT_AVAILABLE("-1"),
    @SerializedName("0")
    NOT_APPLICABLE("0"),
    @SerializedName("1")
    G("1"),
    @SerializedName("2")
    PG("2"),
    @SerializedName("3")
    PG_13("3"),
    @SerializedName("4")
    N("4"),
    @SerializedName("5")
    RC_17("5"),
    @SerializedName("6")
    X("6"),
    @SerializedName("7")
    NOT_RATED("7");

    public String rating;

    VerizonMediaAssetMovieRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}

/*
 * TV ratings serialized by Gson as numeric strings, with getRating returning the same string the
 * constant was built with.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaAssetTvRating {
    /**
     * As declared, each code is the ordinal minus one: TV_G is ordinal 4 with code "3", and
     * NOT_RATED is ordinal 8 with "7".
     */
    @SerializedName("-1")
    NOT_AVAILABLE("-1"),
    @SerializedName("0")
    NOT_APPLICABLE("0"),
    @SerializedName("1")
    TV_Y("1"),
    @SerializedName("2")
    TV_Y7("2"),
    @SerializedName("3")
    TV_G("3"),
    @SerializedName("4")
    TV_PG("4"),
    @SerializedName("5")
    TV_14("5"),
    @SerializedName("6")
    TV_MA("6"),
    @SerializedName("7")
    NOT_RATED("7");

    private String rating;

    VerizonMediaAssetTvRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}

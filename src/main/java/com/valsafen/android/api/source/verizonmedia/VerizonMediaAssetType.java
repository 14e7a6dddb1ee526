/*
 * Asset kinds whose stored lowercase string matches each Gson serialized name and can be turned
 * back into a constant through from.
 */
package com.valsafen.android.api.source.verizonmedia;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaAssetType {
    @SerializedName("asset")
    ASSET("asset"),
    @SerializedName("channel")
    CHANNEL("channel"),
    @SerializedName("event")
    EVENT("event"),
    ;

    private final String assetType;

    VerizonMediaAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * Linear, case-sensitive scan of values(); an unmatched or null string returns null, so
     * "channel" gives CHANNEL but "Channel" gives null.
     */
    public static VerizonMediaAssetType from(String strType) {
        for (VerizonMediaAssetType type : values()) {
            if (type.assetType.equals(strType))
                return type;
        }
        return null;
    }
}

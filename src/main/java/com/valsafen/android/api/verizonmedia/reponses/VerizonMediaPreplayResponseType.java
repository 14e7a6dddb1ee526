/*
 * Preplay response kinds whose stored id equals the Gson serialized name; from turns a string back
 * into a constant.
 */
package com.valsafen.android.api.verizonmedia.reponses;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaPreplayResponseType {
    @SerializedName("vod")
    VOD("vod"),
    @SerializedName("live")
    LIVE("live"),
    ;

    private final String typeId;

    VerizonMediaPreplayResponseType(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Exact, case-sensitive match over values(); a null or any other string yields null, while
     * "vod" gives VOD.
     */
    public static VerizonMediaPreplayResponseType from(String strType) {
        for (VerizonMediaPreplayResponseType type : values()) {
            if (type.typeId.equals(strType))
                return type;
        }
        return null;
    }
}

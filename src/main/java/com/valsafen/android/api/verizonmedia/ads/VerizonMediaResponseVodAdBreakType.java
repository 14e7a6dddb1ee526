/*
 * Gson maps LINEAR and NONLINEAR to "linear" and "nonlinear".
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaResponseVodAdBreakType {
    @SerializedName("linear")
    LINEAR,
    @SerializedName("nonlinear")
    NONLINEAR

}

/*
 * Service kinds mapped by Gson to lowercase JSON strings, so CATCHUPTV is written and read as
 * "catchuptv".
 */
package com.valsafen.android.api.source.analytics;

import com.google.gson.annotations.SerializedName;

public enum AgamaServiceName {

    @SerializedName("live")
    LIVE,
    @SerializedName("svod")
    SVOD,
    @SerializedName("nvod")
    NVOD,
    @SerializedName("tvod")
    TVOD,
    @SerializedName("avod")
    AVOD,
    @SerializedName("catchuptv")
    CATCHUPTV

}

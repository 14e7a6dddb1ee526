/*
 * Log levels whose Gson serialized names are lowercase words, so INFO is read and written as
 * "info".
 */
package com.valsafen.android.api.source.analytics;

import com.google.gson.annotations.SerializedName;

public enum AgamaLogLevel {

    @SerializedName("info")
    INFO,
    @SerializedName("debug")
    DEBUG,
    @SerializedName("warning")
    WARNING,
    @SerializedName("error")
    ERROR,
    @SerializedName("fatal")
    FATAL,

}

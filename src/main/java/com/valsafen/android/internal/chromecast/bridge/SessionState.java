/*
 * Session states reported to the page, serialized by Gson as lowercase names.
 */
package com.valsafen.android.internal.chromecast.bridge;

import com.google.gson.annotations.SerializedName;

public enum SessionState {
    @SerializedName("unavailable") UNAVAILABLE,
    @SerializedName("available") AVAILABLE,
    @SerializedName("connecting") CONNECTING,
    @SerializedName("connected") CONNECTED
}

/*
 * Holds one immutable flag, read through isVR360 and named "360" for Gson.
 */
package com.valsafen.android.api.source.vr;

import com.google.gson.annotations.SerializedName;

public class VRConfiguration {
    /**
     * A Java identifier cannot start with a digit, so the JSON key is set by this annotation.
     */
    @SerializedName("360")
    private final boolean vr360;

    public VRConfiguration(boolean vr360) {
        this.vr360 = vr360;
    }

    public boolean isVR360() {
        return vr360;
    }
}

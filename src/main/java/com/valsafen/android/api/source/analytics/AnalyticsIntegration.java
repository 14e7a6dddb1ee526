/*
 * Analytics integrations that serialize through Gson as lowercase names and also keep that same
 * name in a string field.
 */
package com.valsafen.android.api.source.analytics;

import com.google.gson.annotations.SerializedName;

public enum AnalyticsIntegration {

    @SerializedName("youbora")
    YOUBORA("youbora"),
    @SerializedName("moat")
    MOAT("moat"),
    @SerializedName("conviva")
    CONVIVA("conviva"),
    @SerializedName("agama")
    AGAMA("agama"),
    ;

    private final String analyticsIntegration;

    AnalyticsIntegration(String raw) {
        this.analyticsIntegration = raw;
    }

    /**
     * Returns the stored name, e.g. "conviva" for CONVIVA, which matches the serialized name.
     */
    public String getAnalyticsIntegration() {
        return analyticsIntegration;
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the DRM service a DRM configuration is for.
package com.valsafen.android.api.source.drm;

import com.google.gson.annotations.SerializedName;

public enum DRMIntegrationId {
    @SerializedName("titanium")
    TITANIUM("titanium"),
    @SerializedName("vudrm")
    VUDRM("vudrm"),
    @SerializedName("keyos")
    KEYOS("keyos"),
    @SerializedName("conax")
    CONAX("conax"),
    @SerializedName("drmtoday")
    DRMTODAY("drmtoday"),
    @SerializedName("irdeto")
    IRDETO("irdeto"),
    @SerializedName("xstream")
    XSTREAM("xstream"),
    @SerializedName("axinom")
    AXINOM("axinom"),
    @SerializedName("azure")
    AZURE("azure"),
    @SerializedName("custom")
    CUSTOM("custom");

    private final String name;

    DRMIntegrationId(String name) {
        this.name = name;
    }

    public static DRMIntegrationId from(String name) {
        for (DRMIntegrationId value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}

/*
 * Holds one ad creative's type, click-through URL, image URL and index as final fields with no
 * accessors, so it is read only through Gson serialisation, where the click-through URL is written
 * under the key clickThrough.
 */
package com.valsafen.android.internal.ads.yospace;

import com.google.gson.annotations.SerializedName;

public class AdCreative {
    private final String type;
    @SerializedName("clickThrough")
    private final String clickThroughUrl;
    private final String imageUrl;
    private final String index;

    public AdCreative(String type, String clickThroughUrl, String imageUrl, String index) {
        this.type = type;
        this.clickThroughUrl = clickThroughUrl;
        this.imageUrl = imageUrl;
        this.index = index;
    }
}

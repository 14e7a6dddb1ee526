/*
 * Holds ad request settings in nullable wrapper fields, so an absent value stays null; only the ad
 * tag URL and the inline ads response are exposed through getters.
 */
package com.valsafen.android.internal.ima.settings;

public class AdsRequest2 {
    private Boolean adWillAutoPlay;
    private Boolean adWillPlayMuted;
    private Integer linearAdSlotHeight;
    private Integer linearAdSlotWidth;
    private Integer nonLinearAdSlotHeight;
    private Integer nonLinearAdSlotWidth;
    private String adTagUrl;
    private String adsResponse;

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public String getAdsResponse() {
        return adsResponse;
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the player's configuration (here the defaults: none of its options set).
package com.valsafen.android.api;

import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.api.verizonmedia.VerizonMediaConfiguration;
import java.util.ArrayList;
import java.util.List;

/**
 * With no builder or setters here, each list stays empty, each object getter returns null,
 * defaultCss() returns true and isChromeless() returns false.
 */
public class ValsaFenConfig {
    private final List<AnalyticsDescription> analytics = new ArrayList<>();
    private final List<String> cssPaths = new ArrayList<>();
    private final List<String> jsPaths = new ArrayList<>();
    private final List<String> jsPathsPre = new ArrayList<>();
    private AdsConfiguration ads;
    private UIConfiguration ui;
    private CastStrategy castStrategy;
    private Double liveOffset;
    private Boolean hlsDateRange;
    private VerizonMediaConfiguration verizonMediaConfiguration;
    private Object pipConfiguration;
    private String license;
    private String licenseUrl;
    private boolean defaultCss = true;
    private boolean chromeless;

    public AdsConfiguration getAds() {
        return ads;
    }

    public List<AnalyticsDescription> getAnalytics() {
        return analytics;
    }

    public CastStrategy getCastStrategy() {
        return castStrategy;
    }

    public List<String> getCssPaths() {
        return cssPaths;
    }

    public List<String> getJsPaths() {
        return jsPaths;
    }

    public List<String> getJsPathsPre() {
        return jsPathsPre;
    }

    public String getLicense() {
        return license;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public Double getLiveOffset() {
        return liveOffset;
    }

    public Object getPipConfiguration() {
        return pipConfiguration;
    }

    public UIConfiguration getUi() {
        return ui;
    }

    public VerizonMediaConfiguration getVerizonMediaConfiguration() {
        return verizonMediaConfiguration;
    }

    public Boolean isHlsDateRange() {
        return hlsDateRange;
    }

    public boolean defaultCss() {
        return defaultCss;
    }

    public boolean isChromeless() {
        return chromeless;
    }
}

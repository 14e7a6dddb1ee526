/*
 * Builds an immutable snapshot of player settings from a ValsaFenConfig plus a Google Cast app id.
 * fromConfig reads each config getter and passes the values to the constructor, which stores them
 * as given except for cast, which it derives from the app id and the cast strategy. The nested
 * cast classes have private constructors, so only code inside this class creates them.
 */
package com.valsafen.android.internal;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.api.verizonmedia.VerizonMediaConfiguration;

import java.util.List;

public class PlayerConfiguration {

    /**
     * Arguments must follow the constructor's parameter order; the cast strategy comes fifth,
     * after ui, not next to the app id.
     */
    public static PlayerConfiguration fromConfig(ValsaFenConfig config, String googleCastAppID) {

        PlayerConfiguration pc = new PlayerConfiguration(
                config.getAnalytics(),
                googleCastAppID,
                config.getAds(),
                config.getUi(),
                config.getCastStrategy(),
                config.getLiveOffset(),
                config.isHlsDateRange(),
                config.getVerizonMediaConfiguration(),
                config.getLicense(),
                config.getLicenseUrl());

        return pc;
    }


    /**
     * A fixed value, the same for every instance and not taken from the config.
     */
    private final String libraryLocation = "valsafen/";
    private final List<AnalyticsDescription> analytics;
    private final CastConfiguration cast;
    private final AdsConfiguration ads;
    private final UIConfiguration ui;
    /**
     * Boxed types, so these can hold null, unlike double or boolean.
     */
    private final Double liveOffset;
    private final Boolean hlsDateRange;
    private final VerizonMediaConfiguration verizonMedia;
    private final String license;
    private final String licenseUrl;

    public PlayerConfiguration(
            List<AnalyticsDescription> analytics,
            String googleCastAppID,
            AdsConfiguration ads,
            UIConfiguration ui,
            CastStrategy castStrategy,
            Double liveOffset,
            Boolean hlsDateRange,
            VerizonMediaConfiguration verizonMedia,
            String license,
            String licenseUrl
    ) {

        this.analytics = analytics;
        // The only field not stored as passed; it can be null, see createCastConfiguration.
        this.cast= createCastConfiguration(googleCastAppID, castStrategy);
        this.ads = ads;
        this.ui = ui;
        this.liveOffset = liveOffset;
        this.hlsDateRange = hlsDateRange;
        this.verizonMedia = verizonMedia;
        this.license = license;
        this.licenseUrl = licenseUrl;
    }

    private CastConfiguration createCastConfiguration(String appID, CastStrategy castStrategy) {
        // && binds tighter than ||, so a config is made when the app id is non-empty or a strategy
        // is given: id "abc" with no strategy gives a config with a null strategy, a null id with
        // a strategy gives a Chromecast part holding null, and an empty id with no strategy gives
        // null.
        return appID != null && !appID.equals("") || castStrategy != null ? new CastConfiguration(new CastConfiguration.ChromecastConfiguration(appID), castStrategy) : null;
    }

    public static class CastConfiguration {
        private final ChromecastConfiguration chromecast;
        private final CastStrategy strategy;

        private CastConfiguration(ChromecastConfiguration chromecast, CastStrategy strategy) {
            this.chromecast = chromecast;
            this.strategy = strategy;
        }

        public static class ChromecastConfiguration {
            private final String appID;

            private ChromecastConfiguration(String appID) {
                this.appID = appID;
            }
        }
    }
}

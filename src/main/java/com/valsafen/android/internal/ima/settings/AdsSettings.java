/*
 * Carries ads rendering options as public fields; the wrapper-typed ones stay null when unset,
 * while enablePreloading defaults to false.
 */
package com.valsafen.android.internal.ima.settings;

import java.util.List;

public class AdsSettings {
    public Integer bitrate;
    public boolean enablePreloading;
    public Integer loadVideoTimeout;
    public List<String> mimeTypes;
    public Double playAdsAfterTime;
}

/*
 * Lets page JavaScript drive the IMA ads loader and reports loader results back. The bridge
 * methods post their work to the main thread and hand it to the shared integration, while
 * notifyAdsLoaded and notifyAdsLoaderError are called from Java and run script calls on the page's
 * loader event handler object.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.valsafen.android.internal.ima.ImaAdsIntegration;
import com.valsafen.android.internal.source.ads.AdErrorWrapper;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.internal.utils.ThreadUtil;

public class AdsLoaderBridge {
    public static final String IMA_ADS_LOADER_BRIDGE = "imaAdsLoaderBridge";
    public static final String IMA_ADSLOADER_EVENT_HANDLER_BRIDGE = "imaAndroidAdsLoaderEventHandler";

    private final ImaAdsIntegration imaController;
    private JavaScriptBridge javaScript;

    public AdsLoaderBridge(ImaAdsIntegration imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface
    public void contentComplete() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.notifyContentComplete();
            }
        });
    }

    @JavascriptInterface
    public void destroy() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.clearAdsLoader();
            }
        });

    }

    @JavascriptInterface
    public void requestAds(final String adsRequestJson, final String adsRenderingSettingsJson) {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.requestAds2(adsRequestJson, adsRenderingSettingsJson);
            }
        });
    }

    public void notifyAdsLoaderError(AdError e) {
        // The error is wrapped, serialized to JSON and inlined as the only argument of
        // onAdsLoaderError.
        javaScript.evaluate(IMA_ADSLOADER_EVENT_HANDLER_BRIDGE + ".onAdsLoaderError(" + SourceJson.toJson(new AdErrorWrapper(e)) + ");");
    }

    public void notifyAdsLoaded() {
        javaScript.evaluate(IMA_ADSLOADER_EVENT_HANDLER_BRIDGE + ".onAdsLoaderLoaded();");
    }
}

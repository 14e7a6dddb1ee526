/*
 * Exposes ad display container controls to page JavaScript, forwarding each call to the shared ads
 * integration. WebView invokes these bridge methods on a background thread, so each one posts its
 * work to the main thread. initialize also reports back to the page once setup has run.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.ima.ImaAdsIntegration;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.utils.ThreadUtil;

public class AdDisplayContainerBridge {

    public static final String IMA_DISPLAY_CONTAINER_BRIDGE = "imaDisplayContainerBridge";
    /**
     * JavaScript object on the page that receives notifyInitialized; the call is built as a plain
     * script string, so this name must match the page's global handler exactly.
     */
    public static final String IMA_AD_DISPLAY_CONTAINER_HANDLER = "imaAndroidAdDisplayContainerHandler";

    private final ImaAdsIntegration imaController;
    private JavaScriptBridge javaScript;

    public AdDisplayContainerBridge(ImaAdsIntegration imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }


    @JavascriptInterface
    public void destroy() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.destroyAdDisplayContainer();
            }
        });

    }

    @JavascriptInterface
    public void hide() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.hideAdUi();
            }
        });

    }

    @JavascriptInterface
    public void initialize() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.initAdDisplayContainer();
                // Runs only after initAdDisplayContainer has returned on the main thread, so the
                // page hears of readiness only once setup has happened.
                javaScript.evaluate(IMA_AD_DISPLAY_CONTAINER_HANDLER + ".notifyInitialized();");
            }
        });
    }

    @JavascriptInterface
    public void show() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.showAdUi();
            }
        });

    }
}

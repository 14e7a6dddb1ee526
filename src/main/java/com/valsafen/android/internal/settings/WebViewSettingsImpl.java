/*
 * Records whether the caller wants the custom web view forced.
 */
package com.valsafen.android.internal.settings;

import com.valsafen.android.api.settings.WebViewSettings;
import com.valsafen.android.internal.webview.XWalkWebView;

public class WebViewSettingsImpl implements WebViewSettings {

    private boolean useCustomWebView = false;

    @Override
    public void forceCustomWebView(boolean use) {
        useCustomWebView = use;
    }

    @Override
    public boolean isCustomWebViewForced() {
        // Reports true only when XWalk is in the build and forceCustomWebView(true) was the last
        // call.
        return XWalkWebView.XWALK_IN_BUILD && useCustomWebView;
    }

}

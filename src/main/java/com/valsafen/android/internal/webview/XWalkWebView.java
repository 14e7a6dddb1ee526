/*
 * Placeholder CustomWebView for a build without the alternative engine. The constructor always
 * throws IllegalStateException, so no instance can be created and the empty method bodies are
 * never reached through a constructed object.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

/**
 * Wrapper around a Crosswalk XWalkView-like interface.
 * This is just a dummy class, for build flavor minapi21.
 */
public class XWalkWebView implements CustomWebView {
    /**
     * Public mutable flag, false here, that reports the engine as absent from this build.
     */
    public static Boolean XWALK_IN_BUILD = false;

    /**
     * Throws whatever the arguments are, so StdWebView is the only usable implementation in this
     * build.
     */
    public XWalkWebView(Context context, WebViewFactory webViewHelper, WebInterceptor interceptor, boolean hardwareAccelerationEnabled) {
        throw new IllegalStateException("XWalk is not possible When using minapi21 flavor, please use minapi16 flavor ");
    }

    @Override
    public boolean isDestroyed() {
        return true;
    }

    @Override
    public WebViewFactory getWebViewHelper() {
        return null;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {}

    @Override
    public void evaluateJavascript(String script, final ValueCallback<String> callback) {}

    @Override
    public View getAsView() {
        return null;
    }

    @Override
    public String getUserAgentString() {
        return null;
    }

    @Override
    public void hide() {};

    @Override
    public boolean isHidden() {
        return false;
    };

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data) {};

    @Override
    public void loadUrl(String url) {};

    @Override
    public void onDestroy() {};

    @Override
    public void onResume() {};

    @Override
    public void setChromeDebugEnabled(boolean enabled) {}

    @Override
    public void show() {};
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the web view that runs the player page.
package com.valsafen.android.internal.webview;

import android.view.View;
import android.webkit.ValueCallback;
import com.valsafen.android.internal.InternalException;

public interface CustomWebView {
    boolean isDestroyed();

    WebViewFactory getWebViewHelper();

    void addJavascriptInterface(Object object, String name);

    void evaluateJavascript(String script, ValueCallback<String> callback);

    View getAsView() throws InternalException;

    String getUserAgentString();

    void hide();

    boolean isHidden();

    void loadDataWithBaseURL(String baseUrl, String data);

    void loadUrl(String url);

    void onDestroy();

    void onResume();

    void setChromeDebugEnabled(boolean enabled);

    void show();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: sends script to the player page of a web view and exposes objects to it.
package com.valsafen.android.internal.util;

import android.webkit.ValueCallback;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.internal.utils.ThreadUtil;
import com.valsafen.android.internal.webview.CustomWebView;

public class JavaScriptBridge {
    private final CustomWebView webView;

    public JavaScriptBridge(CustomWebView webView) {
        this.webView = webView;
    }

    /** The name of the page's handler object for the listeners of one JavaScript reference. */
    public static String handlerNameFor(String jsRef) {
        return "valsafenHandlers['" + jsRef + "']";
    }

    public void addJavascriptInterface(Object object, String name) {
        ThreadUtil.runOrPostToMainThread(() -> webView.addJavascriptInterface(object, name));
    }

    public void addInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public void evaluate(String script) {
        evaluate(script, null);
    }

    public void evaluate(String script, ValueCallback<String> callback) {
        ThreadUtil.runOrPostToMainThread(() -> webView.evaluateJavascript(script, callback));
    }

    public void evaluateJavaScript(String script) {
        evaluate(script);
    }

    public void evaluateJavaScript(String script, ValueCallback<String> callback) {
        evaluate(script, callback);
    }

    /** Runs a statement; the callback is told once it has run. */
    public void execute(String script) {
        execute(script, null);
    }

    public void execute(String script, DoneCallback callback) {
        evaluate(script, callback == null ? null : value -> callback.handleResult());
    }
}

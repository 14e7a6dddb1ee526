/*
 * Wraps a platform WebView configured for player playback behind the CustomWebView interface and
 * routes its browser callbacks to the injected factory helper and request interceptor. The
 * constructor builds and configures the view, then attaches itself to the helper. The nested
 * clients send certificate checks and URL overrides to the helper and resource requests to the
 * interceptor. onDestroy releases the view and sets a flag; after that, each guarded operation
 * goes through getWebView, catches the InternalException it throws and does nothing. Page console
 * output is mapped to Android log levels, and protected-media permission requests are granted.
 */
package com.valsafen.android.internal.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.valsafen.android.internal.InternalException;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wrapper around Android API level 21 (Lollipop) {@link WebView}
 */

@TargetApi(21)
public class StdWebView implements CustomWebView {
    private static final String TAG = "CustomStdWebView";

    /**
     * Set only by onDestroy, together with nulling webview, and never reset.
     */
    private boolean destroyed;
    private WebView webview;
    private final WebInterceptor interceptor;
    private final WebViewFactory webViewHelper;

    public StdWebView(Context context, WebViewFactory webViewHelper,
                      WebInterceptor interceptor, boolean allowMixedContent, boolean willNotDraw) {
        // Built on the application context, so the view keeps no reference to the passed context.
        // The blank load is issued before any client or setting is applied.
        this.webview = new WebView(context.getApplicationContext());
        loadBlankPage(this.webview);
        this.interceptor = interceptor;
        this.webview.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0));
        this.webViewHelper = webViewHelper;
        // The helper is attached before the clients and settings below are applied, so it receives
        // a partly configured instance.
        webViewHelper.attach(this);

        webview.setWebChromeClient(new StdChromeClient());
        webview.setWebViewClient(new StdWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        // do not cache
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setDomStorageEnabled(true);
        // Pages loaded from file URLs may not read content from other origins, although the view
        // may still load local files.
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setAllowFileAccess(true);

        // Without this, WebView on API 21+ blocks http subresources on an https page.
        if (allowMixedContent) {
            // allow https pages to load many sources, including http
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Do not get focus by itself
        webview.setFocusable(false);
        // Also blocks focus for the view's descendants, so key focus stays with the surrounding
        // views.
        webview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // transparent background
        webview.setBackgroundColor(Color.TRANSPARENT);

        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Lets the caller create the view with drawing skipped; show and hide toggle this flag
        // later.
        webview.setWillNotDraw(willNotDraw);

        // CookieManager is a process-wide singleton, so the first two settings apply to every
        // WebView in the app. Third-party cookies are enabled only for this view.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
    }

    /**
     * Static accessors that the inner client classes use to reach this instance's helper and
     * interceptor.
     */
    public static WebViewFactory getWebViewHelperOf(StdWebView webView) {
        return webView.webViewHelper;
    }

    public static WebInterceptor getInterceptorOf(StdWebView webView) {
        return webView.interceptor;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public WebViewFactory getWebViewHelper() {
        return webViewHelper;
    }

    /**
     * Like the other guarded wrappers here, this becomes a no-op once destroyed, because
     * getWebView throws and the exception is dropped.
     */
    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        try {
            getWebView().addJavascriptInterface(object, name);
        } catch (InternalException e) {
        }
    }

    @Override
    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        try {
            getWebView().evaluateJavascript(script, callback);
        } catch (InternalException e) {
        }
    }

    /**
     * Unlike the other wrappers, this passes InternalException to the caller after destroy instead
     * of doing nothing.
     */
    @Override
    public View getAsView() throws InternalException {
        if (isDestroyed()) {
            throw new InternalException();
        }
        return webview;
    }

    @Override
    public String getUserAgentString() {
        return webview.getSettings().getUserAgentString();
    }

    /**
     * Hides the view by both removing it from layout and skipping its drawing; show reverses both.
     */
    @Override
    public void hide() {
        try {
            getWebView().setVisibility(View.GONE);
            getWebView().setWillNotDraw(true);
        } catch (InternalException e) {
        }
    }

    /**
     * Reports hidden for GONE or INVISIBLE, and also after destroy, since showing then stays
     * false.
     */
    @Override
    public boolean isHidden() {
        boolean showing = false;
        try {
            showing = getWebView().getVisibility() == View.VISIBLE;
        } catch (InternalException e) {
        }
        return !showing;
    }

    /**
     * Passes null MIME type, encoding and history URL, which leaves those to the WebView defaults.
     */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data) {
        try {
            getWebView().loadDataWithBaseURL(baseUrl, data, null, null, null);
        } catch (InternalException e) {
        }
    }

    @Override
    public void loadUrl(String url) {
        try {
            getWebView().loadUrl(url);
        } catch (InternalException e) {
        }
    }

    /**
     * Safe to call twice, since a second call finds destroyed set and does nothing. Because the
     * field is nulled here, all other access must go through getWebView.
     */
    @Override
    public void onDestroy() {
        if (!destroyed) {
            webview.destroy();
            webview = null;
            destroyed = true;
        }
    }

    /**
     * resumeTimers is process-wide in WebView, so this resumes JavaScript timers for every
     * WebView, not only this one.
     */
    @Override
    public void onResume() {
        try {
            getWebView().resumeTimers();
        } catch (InternalException e) {
        }
    }

    /**
     * This is a static WebView setting, so it affects all WebViews in the process.
     */
    @Override
    public void setChromeDebugEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enabled);
        }
    }

    @Override
    public void show() {
        try {
            getWebView().setVisibility(View.VISIBLE);
            getWebView().setWillNotDraw(false);
        } catch (InternalException e) {
        }
    }

    public class StdWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Proceeds only when the primary error is an untrusted certificate and the helper accepts
         * that certificate. Any other error, such as an expired certificate or a hostname
         * mismatch, cancels the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
            if (e.getPrimaryError() == SslError.SSL_UNTRUSTED && getWebViewHelperOf(StdWebView.this).isTrustedCertificate(e.getCertificate())) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        /**
         * WebView calls this off the main thread for each resource request. A non-null interceptor
         * result becomes the full response with its status, reason and headers, while null lets
         * WebView fetch the resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebInterceptor.RequestData requestData = new WebInterceptor.RequestData(request.getUrl(), request.getMethod(), request.getRequestHeaders());
            WebInterceptor.ResponseData responseData = getInterceptorOf(StdWebView.this).shouldInterceptRequest(requestData);

            if (responseData != null) {
                return new WebResourceResponse(responseData.getMimeType(), responseData.getEncoding(), responseData.getStatusCode(),
                        responseData.getReasonPhrase(), responseData.getResponseHeaders(), responseData.getData());
            }

            return null;
        }

        /**
         * Both overloads, the request-based one and the older string-based one, defer to the
         * helper. Returning true stops WebView from loading the URL.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return getWebViewHelper().shouldOverrideUrl(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return getWebViewHelper().shouldOverrideUrl(url);
        }
    }

    public class StdChromeClient extends WebChromeClient {
        private final String LOG_TAG = "ValsaFenView";

        /**
         * A new ARGB_8888 bitmap starts fully transparent, so this 10x10 poster shows nothing
         * before video frames arrive.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            // blank poster instead of the default one
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        /**
         * Returning true marks every message as handled, so WebView does not log it again. TIP
         * maps to verbose, LOG to info, and the other levels to their matching log call.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            String logMessage = message.message();
            switch (message.messageLevel()) {
                case TIP:
                    Log.v(LOG_TAG, logMessage);
                    break;
                case LOG:
                    Log.i(LOG_TAG, logMessage);
                    break;
                case WARNING:
                    Log.w(LOG_TAG, logMessage);
                    break;
                case ERROR:
                    Log.e(LOG_TAG, logMessage);
                    break;
                case DEBUG:
                    Log.d(LOG_TAG, logMessage);
                    break;
            }
            return true;
        }

        /**
         * If protected media is among the requested resources, every requested resource is
         * granted, not only that one. Other requests go to the default handler, which denies them.
         * Detailed logging turns on when the PERMISSION tag is loggable at DEBUG.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            boolean debugPermissions = Log.isLoggable("PERMISSION", Log.DEBUG);
            if (debugPermissions) {
                Log.d("PERMISSION", "onPermissionRequest" + request + "RESOURCES:");
                for (String res : request.getResources()) {
                    Log.d("PERMISSION", "RES: " + res);
                }
            }

            if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
                request.grant(request.getResources());
                if (debugPermissions) {
                    Log.d("PERMISSION", "PERMISSION Granted");
                }
            } else {
                if (debugPermissions) {
                    Log.d("PERMISSION", "PERMISSION request passed on");
                }
                super.onPermissionRequest(request);
            }
        }
    }

    /**
     * Called from the constructor before the clients and settings are set.
     */
    private static void loadBlankPage(WebView w) {
        w.loadUrl("");
    }

    /**
     * The single guard used by the wrappers: it throws InternalException once destroyed, so
     * callers never touch the nulled field.
     */
    private WebView getWebView() throws InternalException {
        if (isDestroyed()) {
            throw new InternalException();
        }
        return webview;
    }

    /**
     * Takes the major version from the Chrome token of the default user agent; for example, a user
     * agent containing Chrome/96.0.4664.45 gives 96. If no token is found, the result is
     * Integer.MAX_VALUE, so any check for at least a given version passes.
     */
    public static int getChromeMajorVersion(Context context) {
        String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
        Pattern pattern = Pattern.compile("Chrome/([0-9]*)");
        Matcher matcher = pattern.matcher(defaultUserAgent);
        if (matcher.find()) {
            if (matcher.groupCount() >= 1) {
                return Integer.parseInt(matcher.group(1));
            }
        }
        return Integer.MAX_VALUE;
    }
}

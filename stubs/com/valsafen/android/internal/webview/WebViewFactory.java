// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: makes the web view of a player and helps it: trusted certificates, links.
package com.valsafen.android.internal.webview;

import android.content.Context;
import android.net.http.SslCertificate;
import android.os.Build;
import com.valsafen.android.internal.app.AppGlobal;
import com.valsafen.android.internal.util.ssl.KeyStoreConfigurator;
import com.valsafen.android.internal.util.webinterceptor.InterceptorChain;
import java.security.KeyStore;
import java.security.KeyStoreException;

public class WebViewFactory {
    private CustomWebView webView;
    private KeyStore keyStore;

    public static CustomWebView create(Context context, InterceptorChain interceptorChain, boolean allowMixedContent, boolean willNotDraw) {
        WebViewFactory helper = new WebViewFactory();
        helper.keyStore = KeyStoreConfigurator.getInstance(context).getKeyStore();
        if (AppGlobal.getInstance(context).getWebViewSettings().isCustomWebViewForced()) {
            return new XWalkWebView(context, helper, interceptorChain, !willNotDraw);
        }
        return new StdWebView(context, helper, interceptorChain, allowMixedContent, willNotDraw);
    }

    public void attach(StdWebView webView) {
        this.webView = webView;
    }

    /** A certificate of the key store the app set is trusted. */
    public boolean isTrustedCertificate(SslCertificate certificate) {
        if (keyStore == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || certificate.getX509Certificate() == null) {
            return false;
        }
        try {
            return keyStore.getCertificateAlias(certificate.getX509Certificate()) != null;
        } catch (KeyStoreException e) {
            return false;
        }
    }

    /** The player page opens no other page. */
    public boolean shouldOverrideUrl(String url) {
        return true;
    }
}

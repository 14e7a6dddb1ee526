/*
 * Creates one shared instance of the global player settings on the first getInstance call and
 * returns that same instance on every later call. The constructor builds the SSL settings, the
 * WebView settings and the content protection registry once, so every caller sees the same
 * objects. Content protection registrations are passed straight to that registry. The Application
 * reference is held separately and stays null until setApplicationInstance is called.
 */
package com.valsafen.android.internal.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.api.settings.WebViewSettings;
import com.valsafen.android.internal.contentprotection2.IntegrationRegistry;
import com.valsafen.android.internal.settings.SslSettingsImpl;
import com.valsafen.android.internal.settings.WebViewSettingsImpl;

public class AppGlobal extends ValsaFenGlobal {

    /**
     * The static field keeps the instance alive for the whole process, but the only Context it
     * holds comes from getApplicationContext, never an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppGlobal instance;

    private Context appContext;
    private Application application;

    private final SslSettings sslSettings;
    private final WebViewSettings webViewSettings;
    private final IntegrationRegistry initProvider;

    private AppCore core;

    private AppGlobal(Context appContext) {
        this.appContext = appContext;

        this.sslSettings = new SslSettingsImpl(appContext);
        this.webViewSettings = new WebViewSettingsImpl();
        this.initProvider = new IntegrationRegistry();
    }

    public static AppGlobal getInstance(Context context) {
        if (instance == null) {
            // Converting to the application context keeps a passed-in Activity from being held by
            // the static instance. After the first call, the context argument is ignored.
            instance = new AppGlobal(context.getApplicationContext());
        }
        return instance;
    }

    public IntegrationRegistry getInitProvider() {
        return initProvider;
    }

    @Override
    public SslSettings getSsl() {
        return sslSettings;
    }

    @Override
    public WebViewSettings getWebViewSettings() {
        return webViewSettings;
    }

    @Override
    public Cache getCache() {
        return null;
    }

    @Override
    public void registerContentProtectionIntegration(String keySystem, KeySystemId keySystemId, ContentProtectionIntegrationFactory contentProtectionIntegrationFactory) {
        // The registry replaces any earlier entry with the same key system and id, and tells its
        // current callbacks about the new one.
        initProvider.register(keySystem, keySystemId, contentProtectionIntegrationFactory);
    }

    @Override
    public void setApplicationInstance(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}

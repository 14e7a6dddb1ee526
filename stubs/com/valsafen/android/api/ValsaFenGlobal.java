// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the settings and registrations shared by all players of the app.
package com.valsafen.android.api;

import android.app.Application;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.api.settings.WebViewSettings;

public abstract class ValsaFenGlobal {
    public abstract SslSettings getSsl();

    public abstract WebViewSettings getWebViewSettings();

    public abstract Cache getCache();

    public abstract void registerContentProtectionIntegration(String keySystem, KeySystemId keySystemId, ContentProtectionIntegrationFactory factory);

    public abstract void setApplicationInstance(Application application);
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a content protection integration registered for a key system.
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import java.util.Locale;

public class ContentProtectionIntegration2 implements ContentProtectionIntegrationInit {
    private final String integrationId;
    private final KeySystemId keySystemId;
    private final ContentProtectionIntegrationFactory factory;

    public ContentProtectionIntegration2(String integrationId, KeySystemId keySystemId, ContentProtectionIntegrationFactory factory) {
        this.integrationId = integrationId;
        this.keySystemId = keySystemId;
        this.factory = factory;
    }

    @Override
    public ContentProtectionIntegration build(DRMConfiguration configuration) {
        return factory.build(configuration);
    }

    @Override
    public String getIntegrationId() {
        return integrationId;
    }

    /** The page names key systems in lower case ("widevine"). */
    @Override
    public String getKeySystem() {
        return keySystemId.name().toLowerCase(Locale.ROOT);
    }

    public KeySystemId getKeySystemId() {
        return keySystemId;
    }
}

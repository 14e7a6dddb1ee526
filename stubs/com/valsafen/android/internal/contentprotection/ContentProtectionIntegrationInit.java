// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a registered content protection integration, by key system.
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.source.drm.DRMConfiguration;

public interface ContentProtectionIntegrationInit {
    ContentProtectionIntegration build(DRMConfiguration configuration);

    String getIntegrationId();

    String getKeySystem();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: makes a content protection integration for a DRM configuration.
package com.valsafen.android.api.contentprotection;

import com.valsafen.android.api.source.drm.DRMConfiguration;

public interface ContentProtectionIntegrationFactory {
    ContentProtectionIntegration build(DRMConfiguration configuration);
}

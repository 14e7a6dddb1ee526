// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an ad.
package com.valsafen.android.api.ads;

import com.valsafen.android.api.event.ads.AdIntegrationKind;

public interface Ad {
    AdIntegrationKind getIntegration();
}

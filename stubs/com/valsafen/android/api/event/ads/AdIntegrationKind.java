// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: which integration an ad comes from.
package com.valsafen.android.api.event.ads;

public enum AdIntegrationKind {
    GOOGLE_IMA
}

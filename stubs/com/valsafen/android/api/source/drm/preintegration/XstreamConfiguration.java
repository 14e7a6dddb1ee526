// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the DRM settings of a source for one DRM service.
package com.valsafen.android.api.source.drm.preintegration;

public class XstreamConfiguration extends DRMPreIntegrationConfiguration {
}

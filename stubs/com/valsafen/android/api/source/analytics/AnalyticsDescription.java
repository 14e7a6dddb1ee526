// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the analytics service a source reports to.
package com.valsafen.android.api.source.analytics;

public class AnalyticsDescription {
    private AnalyticsIntegration integration;

    public AnalyticsIntegration getIntegration() {
        return integration;
    }
}

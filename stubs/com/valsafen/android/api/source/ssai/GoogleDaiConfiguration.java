// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: Google DAI ad insertion of a source.
package com.valsafen.android.api.source.ssai;

public class GoogleDaiConfiguration extends SsaiDescription {
    protected StreamType availabilityType;
}

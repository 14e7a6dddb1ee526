// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the server-side ad insertion of a source (read from its JSON).
package com.valsafen.android.api.source.ssai;

public class SsaiDescription {
    protected SsaiIntegration integration;
}

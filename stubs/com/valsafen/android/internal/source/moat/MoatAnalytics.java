// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: Moat analytics of a source (not in this build).
package com.valsafen.android.internal.source.moat;

public class MoatAnalytics {
}

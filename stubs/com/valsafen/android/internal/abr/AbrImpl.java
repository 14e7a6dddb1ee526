// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: adaptive bitrate settings of the page's player.
package com.valsafen.android.internal.abr;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class AbrImpl implements Abr {
    private final JavaScriptBridge javaScript;

    public AbrImpl(JavaScriptBridge javaScript) {
        this.javaScript = javaScript;
    }
}

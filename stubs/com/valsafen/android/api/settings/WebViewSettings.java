// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: which web view the player uses.
package com.valsafen.android.api.settings;

public interface WebViewSettings {
    void forceCustomWebView(boolean use);

    boolean isCustomWebViewForced();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the cast session of the app.
package com.valsafen.android.api.cast.chromecast;

public interface GlobalChromecast {
    void startSession();

    void stopSession();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: told how starting a Yospace session ended.
package com.valsafen.android.internal.ads.yospace.session;

import com.yospace.android.hls.analytic.Session;

public interface YoSpaceSessionCallback {
    void onSessionInitDone(Session.State state);
}

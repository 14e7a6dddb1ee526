// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: sets up fullscreen for the app.
package com.valsafen.android.internal.fullscreen;

import android.content.Context;

public class FullscreenInitializer {
    private FullscreenInitializer() {
    }

    public static void init(Context context) {
    }
}

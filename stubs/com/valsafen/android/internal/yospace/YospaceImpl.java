// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: Yospace of the player (not in this build).
package com.valsafen.android.internal.yospace;

import com.valsafen.android.api.yospace.Yospace;

public class YospaceImpl implements Yospace {
    public void stopSession() {
    }
}

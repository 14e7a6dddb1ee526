// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: fullscreen of one player view.
package com.valsafen.android.internal.fullscreen;

import com.valsafen.android.internal.PlayerViewHolder;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class FullscreenManager {
    private final PlayerViewHolder holder;
    private final JavaScriptBridge javaScript;
    private boolean toggleInProgress;

    public FullscreenManager(PlayerViewHolder holder, JavaScriptBridge javaScript) {
        this.holder = holder;
        this.javaScript = javaScript;
    }

    public boolean isFullScreenToggleInProgress() {
        return toggleInProgress;
    }
}

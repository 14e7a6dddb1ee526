// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the ad breaks of a Verizon Media source (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.BaseEventDispatcher;

public class AdBreakListImpl {
    private final BaseEventDispatcher playerEventDispatcher;

    public AdBreakListImpl(BaseEventDispatcher playerEventDispatcher) {
        this.playerEventDispatcher = playerEventDispatcher;
    }

    public BaseEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }
}

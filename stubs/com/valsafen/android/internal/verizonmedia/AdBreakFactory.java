// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: makes Verizon Media ad breaks (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.BaseEventDispatcher;

public class AdBreakFactory {
    private AdBreakFactory() {
    }

    public static AdBreakImpl create(BaseEventDispatcher playerEventDispatcher, String json) {
        return new AdBreakImpl();
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the player views of the app, for fullscreen and its screen orientation.
package com.valsafen.android.internal.fullscreen;

import com.valsafen.android.internal.PlayerViewHolder;
import java.util.ArrayList;
import java.util.List;

public class FullScreenSharedContext {
    private static final FullScreenSharedContext INSTANCE = new FullScreenSharedContext();
    private final List<PlayerViewHolder> holders = new ArrayList<>();

    public static FullScreenSharedContext getInstance() {
        return INSTANCE;
    }

    public void register(PlayerViewHolder holder) {
        holders.add(holder);
    }

    public void unregister(PlayerViewHolder holder) {
        holders.remove(holder);
    }

    public void syncOrientation() {
    }

    public void releaseOrientation(int host) {
    }
}

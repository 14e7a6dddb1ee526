// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the view that holds a player.
package com.valsafen.android.internal;

import com.valsafen.android.internal.orientation.OrientationListener;

public interface PlayerViewHolder {
    int getHost();

    void registerOrientationListener(OrientationListener listener);

    void release();
}

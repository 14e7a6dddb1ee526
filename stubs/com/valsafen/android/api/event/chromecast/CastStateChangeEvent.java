// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the state of casting changed.
package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.cast.chromecast.PlayerCastState;

public interface CastStateChangeEvent extends ChromecastEvent<CastStateChangeEvent> {
    PlayerCastState getState();
}

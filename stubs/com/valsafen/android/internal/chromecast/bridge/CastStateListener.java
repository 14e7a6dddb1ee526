// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: told of the app's cast state.
package com.valsafen.android.internal.chromecast.bridge;

public interface CastStateListener extends com.google.android.gms.cast.framework.CastStateListener {
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: may change the source when a cast session starts, stops, is joined or left.
package com.valsafen.android.api.cast.chromecast;

import com.valsafen.android.api.source.SourceDescription;

public interface ChromecastConnectionCallback {
    SourceDescription onJoin(SourceDescription source);

    SourceDescription onLeave(SourceDescription source);

    SourceDescription onStart(SourceDescription source);

    SourceDescription onStop(SourceDescription source);
}

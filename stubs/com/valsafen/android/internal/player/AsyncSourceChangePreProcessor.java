// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: may change a new source before the player gets it, and answers when done.
package com.valsafen.android.internal.player;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

public interface AsyncSourceChangePreProcessor {
    void handleNewSource(SourceDescription source, RequestCallback<SourceDescription> callback);
}

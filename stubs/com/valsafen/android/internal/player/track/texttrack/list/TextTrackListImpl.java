// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the text tracks of the page's player.
package com.valsafen.android.internal.player.track.texttrack.list;

import com.valsafen.android.internal.event.BaseEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.standin.TextTrackListStandIn;

public class TextTrackListImpl extends TextTrackListStandIn {
    public TextTrackListImpl(BaseEventDispatcher eventDispatcher, JavaScriptBridge javaScript) {
    }
}

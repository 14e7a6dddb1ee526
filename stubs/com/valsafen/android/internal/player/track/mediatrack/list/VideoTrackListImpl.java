// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the video tracks of the page's player.
package com.valsafen.android.internal.player.track.mediatrack.list;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.BaseEventDispatcher;
import com.valsafen.android.standin.VideoTrackListStandIn;

public class VideoTrackListImpl extends VideoTrackListStandIn implements MediaTrackList<VideoQuality> {
    public VideoTrackListImpl(BaseEventDispatcher eventDispatcher) {
    }
}

// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): the player's
// video tracks, as the host adds and removes them.
package com.valsafen.android.standin;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.AddTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.video.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoTrackListStandIn implements MediaTrackList<VideoQuality> {
    private final EventDispatcher events = new EventDispatcher();
    private final List<MediaTrack<VideoQuality>> tracks = new ArrayList<>();

    public void add(MediaTrack<VideoQuality> track) {
        tracks.add(track);
        events.dispatch(VideoTrackListEventTypes.ADDTRACK, (AddTrackEvent) () -> track);
    }

    public void remove(MediaTrack<VideoQuality> track) {
        if (tracks.remove(track)) {
            events.dispatch(VideoTrackListEventTypes.REMOVETRACK, (RemoveTrackEvent) () -> track);
        }
    }

    /** A new source starts with no tracks. */
    public void clear() {
        tracks.clear();
    }

    @Override
    public Iterator<MediaTrack<VideoQuality>> iterator() {
        return tracks.iterator();
    }

    @Override
    public <E> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.add(type, listener);
    }

    @Override
    public <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.remove(type, listener);
    }
}

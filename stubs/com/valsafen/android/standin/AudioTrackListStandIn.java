// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): the player's
// audio tracks, as the host adds them; a track turned on or off is told as a list change.
package com.valsafen.android.standin;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AddTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes;
import com.valsafen.android.api.event.track.mediatrack.audio.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioTrackListStandIn implements MediaTrackList<AudioQuality> {
    private final EventDispatcher events = new EventDispatcher();
    private final List<MediaTrack<AudioQuality>> tracks = new ArrayList<>();

    public void add(MediaTrackStandIn<AudioQuality> track) {
        tracks.add(track);
        track.onChange = () -> events.dispatch(AudioTrackListEventTypes.TRACKLISTCHANGE, (TrackListChangeEvent) () -> track);
        events.dispatch(AudioTrackListEventTypes.ADDTRACK, (AddTrackEvent) () -> track);
    }

    /** A new source starts with no tracks. */
    public void clear() {
        tracks.clear();
    }

    @Override
    public Iterator<MediaTrack<AudioQuality>> iterator() {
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

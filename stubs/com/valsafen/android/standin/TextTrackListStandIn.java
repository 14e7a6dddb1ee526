// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): the player's
// text tracks, as the host adds and removes them.
package com.valsafen.android.standin;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextTrackListStandIn implements TextTrackList {
    private final EventDispatcher events = new EventDispatcher();
    private final List<TextTrack> tracks = new ArrayList<>();

    public void add(TextTrackStandIn track) {
        tracks.add(track);
        events.dispatch(TextTrackListEventTypes.ADDTRACK, (AddTrackEvent) () -> track);
    }

    public void remove(TextTrackStandIn track) {
        if (tracks.remove(track)) {
            events.dispatch(TextTrackListEventTypes.REMOVETRACK, (RemoveTrackEvent) () -> track);
        }
    }

    /** The playhead moved: each track's cues it entered fire. */
    void update(double currentTime) {
        for (TextTrack track : new ArrayList<>(tracks)) {
            ((TextTrackStandIn) track).update(currentTime);
        }
    }

    /** A new source starts with no tracks. */
    public void clear() {
        tracks.clear();
    }

    @Override
    public Iterator<TextTrack> iterator() {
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

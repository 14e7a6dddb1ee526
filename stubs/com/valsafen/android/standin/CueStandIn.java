// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): a cue of a
// text track, active from its start time up to its end time (in seconds).
package com.valsafen.android.standin;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.EnterEvent;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

public class CueStandIn implements TextTrackCue {
    private final EventDispatcher events = new EventDispatcher();
    private final String id;
    private final double startTime;
    private final double endTime;

    public CueStandIn(String id, double startTime, double endTime) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    boolean contains(double time) {
        return startTime <= time && time < endTime;
    }

    void enter() {
        events.dispatch(TextTrackCueEventTypes.ENTER, (EnterEvent) () -> this);
    }

    @Override
    public String getId() {
        return id;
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

// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): a text track
// and the cues the host gives it. While the track is not disabled, a cue fires ENTER each time
// the playhead comes into its time.
package com.valsafen.android.standin;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TextTrackStandIn implements TextTrack {
    private final EventDispatcher events = new EventDispatcher();
    private final String kind;
    private final TextTrackType type;
    private final List<CueStandIn> cues = new ArrayList<>();
    private final Set<CueStandIn> activeCues = new HashSet<>();
    private TextTrackMode mode = TextTrackMode.DISABLED;

    public TextTrackStandIn(String kind, TextTrackType type) {
        this.kind = kind;
        this.type = type;
    }

    public void addCue(CueStandIn cue) {
        cues.add(cue);
        events.dispatch(TextTrackEventTypes.ADDCUE, (AddCueEvent) () -> cue);
    }

    public void removeCue(CueStandIn cue) {
        if (cues.remove(cue)) {
            activeCues.remove(cue);
            events.dispatch(TextTrackEventTypes.REMOVECUE, (RemoveCueEvent) () -> cue);
        }
    }

    void update(double currentTime) {
        for (CueStandIn cue : new ArrayList<>(cues)) {
            if (!cue.contains(currentTime)) {
                activeCues.remove(cue);
            } else if (mode != TextTrackMode.DISABLED && activeCues.add(cue)) {
                cue.enter();
            }
        }
    }

    @Override
    public String getKind() {
        return kind;
    }

    @Override
    public TextTrackType getType() {
        return type;
    }

    @Override
    public TextTrackMode getMode() {
        return mode;
    }

    @Override
    public void setMode(TextTrackMode mode) {
        this.mode = mode;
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

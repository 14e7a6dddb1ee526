// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): an audio or
// video track as the host gives it. Holding it to a quality makes that quality the active one.
package com.valsafen.android.standin;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

import java.util.Collections;
import java.util.List;

public class MediaTrackStandIn<Q> implements MediaTrack<Q> {
    private final EventDispatcher events = new EventDispatcher();
    private final String label;
    private final List<Q> qualities;
    private Q activeQuality;
    private Q targetQuality;
    private boolean enabled;
    /** Set by the list the track is in: tells it the track changed. */
    Runnable onChange;

    public MediaTrackStandIn(String label, List<Q> qualities, Q activeQuality) {
        this.label = label;
        this.qualities = qualities;
        this.activeQuality = activeQuality;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (onChange != null) {
                onChange.run();
            }
        }
    }

    @Override
    public Iterable<Q> getQualities() {
        return qualities;
    }

    @Override
    public Iterable<Q> getTargetQualities() {
        return targetQuality == null ? Collections.emptyList() : Collections.singletonList(targetQuality);
    }

    /**
     * Here the target becomes the active quality at once and, for a video quality, the change
     * event fires before this returns; an adaptive player switches only once media of that quality
     * has loaded.
     */
    @Override
    public void setTargetQuality(Q quality) {
        targetQuality = quality;
        if (quality != null && quality != activeQuality) {
            activeQuality = quality;
            if (quality instanceof VideoQuality) {
                events.dispatch(VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT,
                        (ActiveQualityChangedEvent) () -> (VideoQuality) quality);
            }
        }
    }

    @Override
    public Q getActiveQuality() {
        return activeQuality;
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

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers and the SDK's own files: the
// player's event types they listen to (each an EventDefinition by name; the stand-in makes its events
// itself).
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;

public final class PlayerEventTypes {

    public static final EventType<ReadyStateChangeEvent> READYSTATECHANGE = new EventDefinition<>("readystatechange", null);

    public static final EventType<TimeUpdateEvent> TIMEUPDATE = new EventDefinition<>("timeupdate", null);

    public static final EventType<DurationChangeEvent> DURATIONCHANGE = new EventDefinition<>("durationchange", null);

    public static final EventType<SeekedEvent> SEEKED = new EventDefinition<>("seeked", null);

    public static final EventType<SeekingEvent> SEEKING = new EventDefinition<>("seeking", null);

    public static final EventType<PlayingEvent> PLAYING = new EventDefinition<>("playing", null);

    public static final EventType<PauseEvent> PAUSE = new EventDefinition<>("pause", null);

    public static final EventType<EndedEvent> ENDED = new EventDefinition<>("ended", null);

    public static final EventType<WaitingEvent> WAITING = new EventDefinition<>("waiting", null);

    public static final EventType<CanPlayEvent> CANPLAY = new EventDefinition<>("canplay", null);

    public static final EventType<LoadedDataEvent> LOADEDDATA = new EventDefinition<>("loadeddata", null);

    public static final EventType<ErrorEvent> ERROR = new EventDefinition<>("error", null);

    public static final EventType<SourceChangeEvent> SOURCECHANGE = new EventDefinition<>("sourcechange", null);

    public static final EventType<PlayEvent> PLAY = new EventDefinition<>("play", null);

    public static final EventType<VolumeChangeEvent> VOLUMECHANGE = new EventDefinition<>("volumechange", null);

    public static final EventType<RateChangeEvent> RATECHANGE = new EventDefinition<>("ratechange", null);

    public static final EventType<PresentationModeChange> PRESENTATIONMODECHANGE = new EventDefinition<>("presentationmodechange", null);

    public static final EventType<DestroyEvent> DESTROY = new EventDefinition<>("destroy", null);

    private PlayerEventTypes() {
    }
}

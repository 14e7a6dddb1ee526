// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the player's event types the
// app listens to.
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;

public final class PlayerEventTypes {

    public static final EventType<ReadyStateChangeEvent> READYSTATECHANGE = new EventType<>() {
    };

    public static final EventType<TimeUpdateEvent> TIMEUPDATE = new EventType<>() {
    };

    public static final EventType<DurationChangeEvent> DURATIONCHANGE = new EventType<>() {
    };

    public static final EventType<SeekedEvent> SEEKED = new EventType<>() {
    };

    public static final EventType<SeekingEvent> SEEKING = new EventType<>() {
    };

    public static final EventType<PlayingEvent> PLAYING = new EventType<>() {
    };

    public static final EventType<PauseEvent> PAUSE = new EventType<>() {
    };

    public static final EventType<EndedEvent> ENDED = new EventType<>() {
    };

    public static final EventType<WaitingEvent> WAITING = new EventType<>() {
    };

    public static final EventType<CanPlayEvent> CANPLAY = new EventType<>() {
    };

    public static final EventType<LoadedDataEvent> LOADEDDATA = new EventType<>() {
    };

    public static final EventType<ErrorEvent> ERROR = new EventType<>() {
    };

    private PlayerEventTypes() {
    }
}

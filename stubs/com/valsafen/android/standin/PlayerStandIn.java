// Stand-in for the video player SDK, whose renderer (a WebView running the SDK's own JavaScript
// player) can't be had: the player of ValsaFenView. It keeps the source, preload, play / pause
// state and current time, and what the host gives it (duration, video size, the program date-time
// of time 0, tracks), and fires the events the app listens to when their cause happens: a source
// set is loaded on the main looper (or fails when its URL is not one a player could fetch), play,
// pause, seeks, time passing (on the main looper, so Robolectric's clock drives it), cues entered,
// the end, and the ads scheduled beginning and ending before content goes on.
package com.valsafen.android.standin;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.CanPlayEvent;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.LoadedDataEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.api.event.player.WaitingEvent;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRange;
import com.valsafen.android.api.timerange.TimeRanges;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PlayerStandIn implements Player {
    /** How often time passing is told while playing (an HTML media element's rate). */
    public static final long TIME_UPDATE_MILLIS = 250;
    private static final List<String> FETCHABLE_SCHEMES = Arrays.asList("http", "https", "file");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventDispatcher events = new EventDispatcher();
    private final AdsStandIn ads = new AdsStandIn(this);
    private final TextTrackListStandIn textTracks = new TextTrackListStandIn();
    private final AudioTrackListStandIn audioTracks = new AudioTrackListStandIn();
    private final VideoTrackListStandIn videoTracks = new VideoTrackListStandIn();
    private final Runnable timeUpdate = this::timeUpdate;
    private SourceDescription source;
    private PreloadType preload = PreloadType.NONE;
    private boolean loading;
    private boolean loaded;
    private boolean paused = true;
    private boolean ended;
    private boolean inAd;
    private double currentTime;
    private long lastUpdate;
    private double duration = Double.NaN;
    private int videoWidth;
    private int videoHeight;
    private Date programDateTime;

    /** The media's length in seconds (NaN while unknown): the range the player can seek in. */
    public void setDuration(double duration) {
        this.duration = duration;
        if (loaded) {
            events.dispatch(PlayerEventTypes.DURATIONCHANGE, new DurationChangeEvent() {
            });
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /** The program date-time of the media's time 0, or null when the stream has none. */
    public void setProgramDateTime(Date programDateTime) {
        this.programDateTime = programDateTime;
    }

    public boolean isPaused() {
        return paused;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    @Override
    public AdsStandIn getAds() {
        return ads;
    }

    @Override
    public TextTrackListStandIn getTextTracks() {
        return textTracks;
    }

    @Override
    public AudioTrackListStandIn getAudioTracks() {
        return audioTracks;
    }

    @Override
    public VideoTrackListStandIn getVideoTracks() {
        return videoTracks;
    }

    @Override
    public SourceDescription getSource() {
        return source;
    }

    /** A new source starts from time 0, paused, with the ads it names scheduled. */
    @Override
    public void setSource(SourceDescription source) {
        reset();
        this.source = source;
        if (source != null) {
            ads.scheduleAll(source.getAds());
            if (preload == PreloadType.AUTO) {
                load();
            }
        }
    }

    @Override
    public PreloadType getPreload() {
        return preload;
    }

    @Override
    public void setPreload(PreloadType preload) {
        this.preload = preload;
    }

    /** Seeks within the known duration; the end of a live stream whose length is unknown stays put. */
    @Override
    public void setCurrentTime(double time) {
        double target = Double.isNaN(duration)
                ? (Double.isInfinite(time) ? currentTime : Math.max(0, time))
                : Math.max(0, Math.min(time, duration));
        if (!loaded) {
            currentTime = target;
            return;
        }
        events.dispatch(PlayerEventTypes.SEEKING, new SeekingEvent() {
        });
        currentTime = target;
        lastUpdate = SystemClock.uptimeMillis();
        ended = false;
        handler.post(() -> {
            events.dispatch(PlayerEventTypes.SEEKED, new SeekedEvent() {
            });
            dispatchTimeUpdate();
        });
    }

    @Override
    public void play() {
        if (source == null || !paused) {
            return;
        }
        paused = false;
        if (ended) {
            ended = false;
            currentTime = 0;
        }
        if (loaded) {
            if (!inAd) {
                playContent();
            }
        } else {
            events.dispatch(PlayerEventTypes.WAITING, new WaitingEvent() {
            });
            load();
        }
    }

    @Override
    public void pause() {
        if (paused) {
            return;
        }
        paused = true;
        handler.removeCallbacks(timeUpdate);
        events.dispatch(PlayerEventTypes.PAUSE, new PauseEvent() {
        });
    }

    /** Stops playback and goes back to time 0; the source stays until another is set. */
    @Override
    public void stop() {
        SourceDescription source = this.source;
        reset();
        this.source = source;
    }

    @Override
    public <E> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.add(type, listener);
    }

    @Override
    public <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.remove(type, listener);
    }

    @Override
    public void requestCurrentProgramDateTime(RequestCallback<Date> callback) {
        callback.handleResult(programDateTime == null ? null
                : new Date(programDateTime.getTime() + (long) (currentTime * 1000)));
    }

    @Override
    public void requestSeekable(RequestCallback<TimeRanges> callback) {
        callback.handleResult(loaded && !Double.isNaN(duration) ? new Ranges(0, duration) : new Ranges());
    }

    @Override
    public void requestVideoWidth(RequestCallback<Integer> callback) {
        callback.handleResult(videoWidth);
    }

    @Override
    public void requestVideoHeight(RequestCallback<Integer> callback) {
        callback.handleResult(videoHeight);
    }

    /** An ad scheduled while content plays begins at once. */
    void onAdScheduled() {
        if (loaded && !paused && !inAd) {
            handler.removeCallbacks(timeUpdate);
            playContent();
        }
    }

    private void reset() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        loading = false;
        loaded = false;
        paused = true;
        ended = false;
        inAd = false;
        currentTime = 0;
        ads.clear();
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        SourceDescription loadedSource = source;
        handler.post(() -> {
            String src = loadedSource.getSources().isEmpty() ? null : loadedSource.getSources().get(0).getSrc();
            String scheme = src == null ? null : Uri.parse(src).getScheme();
            if (scheme == null || !FETCHABLE_SCHEMES.contains(scheme)) {
                fail("The source can't be loaded: " + src);
                return;
            }
            loaded = true;
            events.dispatch(PlayerEventTypes.LOADEDDATA, new LoadedDataEvent() {
            });
            if (!Double.isNaN(duration)) {
                events.dispatch(PlayerEventTypes.DURATIONCHANGE, new DurationChangeEvent() {
                });
            }
            events.dispatch(PlayerEventTypes.READYSTATECHANGE, (ReadyStateChangeEvent) () -> ReadyState.HAVE_ENOUGH_DATA);
            events.dispatch(PlayerEventTypes.CANPLAY, new CanPlayEvent() {
            });
            if (!paused && loadedSource == source) {
                playContent();
            }
        });
    }

    private void fail(String message) {
        SourceDescription failedSource = source;
        reset();
        source = failedSource;
        events.dispatch(PlayerEventTypes.ERROR, (ErrorEvent) () -> new ValsaFenException(message));
    }

    /** Scheduled ads play first, one after another; then content plays and time passes. */
    private void playContent() {
        if (ads.hasScheduled()) {
            inAd = true;
            boolean begun = ads.begin();
            handler.post(() -> {
                inAd = false;
                if (begun) {
                    ads.end();
                }
                if (!paused) {
                    playContent();
                }
            });
            return;
        }
        events.dispatch(PlayerEventTypes.PLAYING, new PlayingEvent() {
        });
        lastUpdate = SystemClock.uptimeMillis();
        handler.removeCallbacks(timeUpdate);
        handler.postDelayed(timeUpdate, TIME_UPDATE_MILLIS);
    }

    private void timeUpdate() {
        long now = SystemClock.uptimeMillis();
        currentTime += (now - lastUpdate) / 1000.0;
        lastUpdate = now;
        boolean atEnd = !Double.isNaN(duration) && currentTime >= duration;
        if (atEnd) {
            currentTime = duration;
        }
        dispatchTimeUpdate();
        textTracks.update(currentTime);
        if (paused || inAd) {
            return;
        }
        if (atEnd) {
            paused = true;
            ended = true;
            events.dispatch(PlayerEventTypes.PAUSE, new PauseEvent() {
            });
            events.dispatch(PlayerEventTypes.ENDED, new EndedEvent() {
            });
        } else {
            handler.removeCallbacks(timeUpdate);
            handler.postDelayed(timeUpdate, TIME_UPDATE_MILLIS);
        }
    }

    private void dispatchTimeUpdate() {
        double time = currentTime;
        events.dispatch(PlayerEventTypes.TIMEUPDATE, (TimeUpdateEvent) () -> time);
    }

    private static final class Ranges implements TimeRanges {
        private final List<TimeRange> ranges = new ArrayList<>();

        Ranges(double... bounds) {
            for (int i = 0; i + 1 < bounds.length; i += 2) {
                double start = bounds[i];
                double end = bounds[i + 1];
                ranges.add(new TimeRange() {
                    @Override
                    public double getStart() {
                        return start;
                    }

                    @Override
                    public double getEnd() {
                        return end;
                    }
                });
            }
        }

        @Override
        public int length() {
            return ranges.size();
        }

        @Override
        public Iterator<TimeRange> iterator() {
            return Collections.unmodifiableList(ranges).iterator();
        }
    }
}

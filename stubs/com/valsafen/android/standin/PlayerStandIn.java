// Stand-in for the video player SDK, whose renderer (a WebView running the SDK's own JavaScript
// player) can't be had: the player of ValsaFenView. It keeps the source, preload, play / pause
// state and current time, and what it reads from the source's HLS playlists (HlsPlaylist, fetched
// on a worker thread): the duration (the segments' sum, or infinite for a live stream, whose
// seekable window moves on with the clock), the video size, the program date-time of time 0, the
// video track with its qualities and the audio tracks. It fires the events the app listens to when
// their cause happens: a source loaded (on the main looper; or failed, when its playlists can't be
// fetched), play, pause, seeks, time passing (on the main looper, so Robolectric's clock drives it),
// cues entered, the end, and the ads scheduled beginning and ending before content goes on. No
// segment is fetched or decoded.
package com.valsafen.android.standin;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.CanPlayEvent;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.LoadedDataEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.api.event.player.WaitingEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRange;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PlayerStandIn implements Player {
    /** How often time passing is told while playing (an HTML media element's rate). */
    public static final long TIME_UPDATE_MILLIS = 250;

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
    /** A live stream's window when it was loaded, and when that was (uptime millis). */
    private double liveWindow;
    private long loadedAt;
    private int videoWidth;
    private int videoHeight;
    private Date programDateTime;
    private boolean autoplay;
    private String error;
    private double playbackRate = 1;
    private double volume = 1;
    private boolean muted;

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isEnded() {
        return ended;
    }

    /** A seek ends at once here (the host holds the whole media). */
    @Override
    public boolean isSeeking() {
        return false;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public ReadyState getReadyState() {
        // This goes straight from no data to enough data, skipping the states in between that an
        // HTML media element passes through while it loads.
        return loaded ? ReadyState.HAVE_ENOUGH_DATA : ReadyState.HAVE_NOTHING;
    }

    @Override
    public String getSrc() {
        return source == null || source.getSources().isEmpty() ? "" : source.getSources().get(0).getSrc();
    }

    @Override
    public void setSrc(String src) {
        setSource(new SourceDescription(src));
    }

    @Override
    public boolean isAutoplay() {
        return autoplay;
    }

    @Override
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /** Nothing changes the rate of the stand-in's clock: it is kept only. */
    @Override
    public double getPlaybackRate() {
        return playbackRate;
    }

    @Override
    public void setPlaybackRate(double playbackRate) {
        // No rate-change event fires either, unlike an HTML media element, which fires one on each
        // change of rate.
        this.playbackRate = playbackRate;
    }

    @Override
    public double getVolume() {
        return volume;
    }

    /**
     * The volume and the muted flag below are only kept: nothing is heard and no volume-change
     * event fires, unlike an HTML media element, which fires one on each change.
     */
    @Override
    public void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** Seeks to the given date-time of a stream whose program date-time is known. */
    @Override
    public void setCurrentProgramDateTime(Date date) {
        if (programDateTime != null && date != null) {
            setCurrentTime((date.getTime() - programDateTime.getTime()) / 1000.0);
        }
    }

    @Override
    public void setSource(SourceDescription source, DoneCallback callback) {
        setSource(source);
        done(callback);
    }

    @Override
    public void setSrc(String src, DoneCallback callback) {
        setSrc(src);
        done(callback);
    }

    @Override
    public void setPreload(PreloadType preload, DoneCallback callback) {
        setPreload(preload);
        done(callback);
    }

    @Override
    public void setAutoplay(boolean autoplay, DoneCallback callback) {
        setAutoplay(autoplay);
        done(callback);
    }

    @Override
    public void setCurrentTime(double currentTime, DoneCallback callback) {
        setCurrentTime(currentTime);
        done(callback);
    }

    @Override
    public void setCurrentProgramDateTime(Date date, DoneCallback callback) {
        setCurrentProgramDateTime(date);
        done(callback);
    }

    @Override
    public void setPlaybackRate(double playbackRate, DoneCallback callback) {
        setPlaybackRate(playbackRate);
        done(callback);
    }

    @Override
    public void setVolume(double volume, DoneCallback callback) {
        setVolume(volume);
        done(callback);
    }

    @Override
    public void setMuted(boolean muted, DoneCallback callback) {
        setMuted(muted);
        done(callback);
    }

    @Override
    public void play(DoneCallback callback) {
        play();
        done(callback);
    }

    @Override
    public void pause(DoneCallback callback) {
        pause();
        done(callback);
    }

    @Override
    public void stop(DoneCallback callback) {
        stop();
        done(callback);
    }

    @Override
    public void requestCurrentTime(RequestCallback<Double> callback) {
        callback.handleResult(currentTime);
    }

    /** The host holds the whole media: what can be sought is buffered. */
    @Override
    public void requestBuffered(RequestCallback<TimeRanges> callback) {
        requestSeekable(callback);
    }

    @Override
    public void requestPlayed(RequestCallback<TimeRanges> callback) {
        // Once loaded, this gives one range from 0 to the current time, even after a seek has
        // skipped part of it; an HTML media element's played ranges hold only what was played.
        callback.handleResult(loaded ? new Ranges(0, currentTime) : new Ranges());
    }

    /** No ABR, metrics, HESP, VR, Verizon Media or Yospace run in the stand-in. */
    @Override
    public Abr getAbr() {
        return null;
    }

    @Override
    public Metrics getMetrics() {
        return null;
    }

    @Override
    public void requestMetrics(RequestCallback<Metrics> callback) {
        callback.handleResult(null);
    }

    @Override
    public HespApi getHespApi() {
        return null;
    }

    @Override
    public VR getVR() {
        return null;
    }

    @Override
    public VerizonMedia getVerizonMedia() {
        return null;
    }

    @Override
    public Yospace getYospace() {
        return null;
    }

    private static void done(DoneCallback callback) {
        if (callback != null) {
            callback.handleResult();
        }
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
            if (autoplay) {
                play();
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

    /** Seeks within the seekable range (to the live edge for an infinite time); before the load, it is kept. */
    @Override
    public void setCurrentTime(double time) {
        if (!loaded) {
            currentTime = Double.isInfinite(time) ? currentTime : Math.max(0, time);
            return;
        }
        double target = Math.max(seekableStart(), Math.min(time, seekableEnd()));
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
        // No play event fires here, only waiting before the load or playing once content runs; an
        // HTML media element fires play whenever it leaves the paused state.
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
    public <E extends PlayerEvent> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.add(type, listener);
    }

    @Override
    public <E extends PlayerEvent> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.remove(type, listener);
    }

    @Override
    public void requestCurrentProgramDateTime(RequestCallback<Date> callback) {
        callback.handleResult(programDateTime == null ? null
                : new Date(programDateTime.getTime() + (long) (currentTime * 1000)));
    }

    @Override
    public void requestSeekable(RequestCallback<TimeRanges> callback) {
        callback.handleResult(loaded ? new Ranges(seekableStart(), seekableEnd()) : new Ranges());
    }

    /** A live window moves on as time passes since the load. */
    private double seekableStart() {
        return Double.isInfinite(duration) ? (SystemClock.uptimeMillis() - loadedAt) / 1000.0 : 0;
    }

    private double seekableEnd() {
        return Double.isInfinite(duration) ? seekableStart() + liveWindow : duration;
    }

    @Override
    public void requestVideoWidth(RequestCallback<Integer> callback) {
        // The width and height come from the first variant and stay the same when another quality
        // is targeted, whereas a real player reports the size of the rendition it is showing.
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
        duration = Double.NaN;
        videoWidth = 0;
        videoHeight = 0;
        programDateTime = null;
        ads.clear();
        videoTracks.clear();
        audioTracks.clear();
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        SourceDescription loadedSource = source;
        // Only an HLS playlist can be read here: a DASH manifest or a plain media file, which a
        // real player also plays, fails the load.
        String src = loadedSource.getSources().isEmpty() ? null : loadedSource.getSources().get(0).getSrc();
        new Thread(() -> {
            HlsPlaylist fetched = null;
            try {
                fetched = HlsPlaylist.fetch(src);
            } catch (IOException | RuntimeException e) {
                // fails the load below
            }
            HlsPlaylist playlist = fetched;
            handler.post(() -> {
                if (loading && loadedSource == source) {
                    loaded(playlist, src);
                }
            });
        }, "PlayerStandIn load").start();
    }

    private void loaded(HlsPlaylist playlist, String src) {
        if (playlist == null) {
            fail("The source can't be loaded: " + src);
            return;
        }
        loadedAt = SystemClock.uptimeMillis();
        liveWindow = playlist.duration;
        duration = playlist.live ? Double.POSITIVE_INFINITY : playlist.duration;
        programDateTime = playlist.programDateTime;
        if (!playlist.qualities.isEmpty()) {
            VideoQuality active = playlist.qualities.get(0);
            videoWidth = active.getWidth();
            videoHeight = active.getHeight();
            MediaTrackStandIn<VideoQuality> video = new MediaTrackStandIn<>(null, playlist.qualities, active);
            video.setEnabled(true);
            videoTracks.add(video);
        }
        List<MediaTrackStandIn<AudioQuality>> audio = new ArrayList<>();
        for (String name : playlist.audio) {
            MediaTrackStandIn<AudioQuality> track = new MediaTrackStandIn<>(name, Collections.emptyList(), null);
            audio.add(track);
            audioTracks.add(track);
        }
        // The default rendition plays unless the app has already enabled another.
        if (audio.stream().noneMatch(MediaTrackStandIn::isEnabled)) {
            audio.stream().filter(track -> track.getLabel().equals(playlist.defaultAudio)).forEach(track -> track.setEnabled(true));
        }
        loaded = true;
        error = null;
        // A live stream starts at its live edge unless a time was asked for.
        currentTime = playlist.live && currentTime == 0 ? seekableEnd()
                : Math.max(seekableStart(), Math.min(currentTime, seekableEnd()));
        // No loadedmetadata or canplaythrough fires, and durationchange comes after loadeddata; an
        // HTML media element fires durationchange and loadedmetadata before loadeddata.
        events.dispatch(PlayerEventTypes.LOADEDDATA, new LoadedDataEvent() {
        });
        double loadedDuration = duration;
        events.dispatch(PlayerEventTypes.DURATIONCHANGE, (DurationChangeEvent) () -> loadedDuration);
        events.dispatch(PlayerEventTypes.READYSTATECHANGE, (ReadyStateChangeEvent) () -> ReadyState.HAVE_ENOUGH_DATA);
        events.dispatch(PlayerEventTypes.CANPLAY, new CanPlayEvent() {
        });
        if (!paused) {
            playContent();
        }
    }

    private void fail(String message) {
        SourceDescription failedSource = source;
        reset();
        source = failedSource;
        error = message;
        events.dispatch(PlayerEventTypes.ERROR, new ErrorEvent() {
            @Override
            public ValsaFenException getErrorObject() {
                return new ValsaFenException(message);
            }

            @Override
            public String getError() {
                return message;
            }
        });
    }

    /** Scheduled ads play first, one after another; then content plays and time passes. */
    private void playContent() {
        if (ads.hasScheduled()) {
            inAd = true;
            boolean begun = ads.begin();
            // The ad ends on the next turn of the main looper, so no ad time passes; a real ad
            // lasts as long as its media.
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

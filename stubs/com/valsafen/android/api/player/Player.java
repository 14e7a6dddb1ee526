// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the player: its source,
// playback, time, tracks, ads and events.
package com.valsafen.android.api.player;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import java.util.Date;

public interface Player {
    <E extends PlayerEvent> void addEventListener(EventType<E> type, EventListener<? super E> listener);

    <E extends PlayerEvent> void removeEventListener(EventType<E> type, EventListener<? super E> listener);

    Abr getAbr();

    Ads getAds();

    Metrics getMetrics();

    HespApi getHespApi();

    VR getVR();

    VerizonMedia getVerizonMedia();

    Yospace getYospace();

    TextTrackList getTextTracks();

    MediaTrackList<AudioQuality> getAudioTracks();

    MediaTrackList<VideoQuality> getVideoTracks();

    SourceDescription getSource();

    void setSource(SourceDescription source);

    void setSource(SourceDescription source, DoneCallback callback);

    String getSrc();

    void setSrc(String src);

    void setSrc(String src, DoneCallback callback);

    PreloadType getPreload();

    void setPreload(PreloadType preload);

    void setPreload(PreloadType preload, DoneCallback callback);

    boolean isAutoplay();

    void setAutoplay(boolean autoplay);

    void setAutoplay(boolean autoplay, DoneCallback callback);

    void setCurrentTime(double currentTime);

    void setCurrentTime(double currentTime, DoneCallback callback);

    void setCurrentProgramDateTime(Date currentProgramDateTime);

    void setCurrentProgramDateTime(Date currentProgramDateTime, DoneCallback callback);

    double getDuration();

    String getError();

    ReadyState getReadyState();

    boolean isPaused();

    boolean isEnded();

    boolean isSeeking();

    double getPlaybackRate();

    void setPlaybackRate(double playbackRate);

    void setPlaybackRate(double playbackRate, DoneCallback callback);

    double getVolume();

    void setVolume(double volume);

    void setVolume(double volume, DoneCallback callback);

    boolean isMuted();

    void setMuted(boolean muted);

    void setMuted(boolean muted, DoneCallback callback);

    void play();

    void play(DoneCallback callback);

    void pause();

    void pause(DoneCallback callback);

    void stop();

    void stop(DoneCallback callback);

    void requestCurrentTime(RequestCallback<Double> callback);

    void requestCurrentProgramDateTime(RequestCallback<Date> callback);

    void requestSeekable(RequestCallback<TimeRanges> callback);

    void requestBuffered(RequestCallback<TimeRanges> callback);

    void requestPlayed(RequestCallback<TimeRanges> callback);

    void requestMetrics(RequestCallback<Metrics> callback);

    void requestVideoWidth(RequestCallback<Integer> callback);

    void requestVideoHeight(RequestCallback<Integer> callback);
}

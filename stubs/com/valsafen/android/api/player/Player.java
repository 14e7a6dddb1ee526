// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the player: its source,
// playback, time, tracks, ads and events.
package com.valsafen.android.api.player;

import com.valsafen.android.api.ads.Ads;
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
    <E> void addEventListener(EventType<E> type, EventListener<? super E> listener);

    <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener);

    Ads getAds();

    TextTrackList getTextTracks();

    MediaTrackList<AudioQuality> getAudioTracks();

    MediaTrackList<VideoQuality> getVideoTracks();

    SourceDescription getSource();

    void setSource(SourceDescription source);

    PreloadType getPreload();

    void setPreload(PreloadType preload);

    void setCurrentTime(double currentTime);

    void play();

    void pause();

    void stop();

    void requestCurrentProgramDateTime(RequestCallback<Date> callback);

    void requestSeekable(RequestCallback<TimeRanges> callback);

    void requestVideoWidth(RequestCallback<Integer> callback);

    void requestVideoHeight(RequestCallback<Integer> callback);
}

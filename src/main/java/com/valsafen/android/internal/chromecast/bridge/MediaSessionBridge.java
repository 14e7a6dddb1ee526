/*
 * Lets the page control media on a Cast receiver and pushes media status and playback time back by
 * evaluating calls on an upward bridge object. initialize requests a fresh status, then sends the
 * source, marks the session initialized, attaches a progress listener and sends a full status
 * update. Until then, control calls are dropped and runScript discards notifications. unload
 * clears the flag and detaches the listener. Player pause detaches the progress listener, and
 * resume reattaches it and, after a pause, sends the source and status again. The three flags
 * initialized, listenersAttached and isPlayerPaused are shared by all these paths.
 */
package com.valsafen.android.internal.chromecast.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.utils.ThreadUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaSessionBridge {

    private static final String CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE = "chromecastMediaSessionUpwardBridge";
    /**
     * Milliseconds between progress callbacks; each callback sends one time change.
     */
    private static final long PROGRESS_INTERVAL = 250;

    private final RemoteMediaClient remoteMediaClient;
    private final JavaScriptBridge javaScript;
    private final ProgressListener progressListener;

    /**
     * Set by the page. When null or not above zero, the source comes from the media info content
     * id instead of the status custom data.
     */
    private Integer receiverVersion = null;
    /**
     * Set true only in initialize's result callback and cleared by unload. Every control call and
     * runScript checks it.
     */
    private boolean initialized = false;
    /**
     * Keeps the progress listener from being added twice, or removed when it is not attached.
     */
    private boolean listenersAttached = false;
    private boolean isPlayerPaused = false;

    public MediaSessionBridge(
        @NonNull RemoteMediaClient remoteMediaClient,
        @NonNull JavaScriptBridge javaScript) {
        ThreadUtil.assertMainThread();
        this.remoteMediaClient = remoteMediaClient;
        this.javaScript = javaScript;
        this.progressListener = new ProgressListener();
    }

    @JavascriptInterface
    public void initialize() {
        // The result status is not checked, so these steps run after success or failure alike. The
        // source is sent first, through the unguarded evaluate path. The listener attach and the
        // status update follow once initialized is true, so runScript lets them through.
        ThreadUtil.runOrPostToMainThread(() ->
            remoteMediaClient.requestStatus().setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                @Override
                public void onResult(@NonNull RemoteMediaClient.MediaChannelResult seekResult) {
                    notifySourceChange();
                    initialized = true;
                    attachListeners();
                    notifyMediaStatusUpdate();
                }
            }));
    }

    @JavascriptInterface
    public void pause() {
        ThreadUtil.runOrPostToMainThread(() -> {
            // Calls made before initialize completes are dropped, not queued.
            if (!initialized) {
                return;
            }

            remoteMediaClient.pause();
        });
    }

    @JavascriptInterface
    public void play() {
        ThreadUtil.runOrPostToMainThread(() -> {
            if (!initialized) {
                return;
            }

            remoteMediaClient.play();
        });
    }

    @JavascriptInterface
    public void seek(double time) {
        ThreadUtil.runOrPostToMainThread(() -> {
            if (!initialized) {
                return;
            }

            // Seconds from the page become milliseconds; for example 12.3456 becomes 12345.6 and
            // rounds to 12346.
            final long millis = Math.round(time * 1000);
            final MediaSeekOptions request = new MediaSeekOptions.Builder()
                .setPosition(millis)
                .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                .build();
            remoteMediaClient.seek(request).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                @Override
                public void onResult(@NonNull RemoteMediaClient.MediaChannelResult seekResult) {
                    // The seek outcome reaches the page only while initialized, because it goes
                    // through runScript.
                    if (seekResult.getStatus().isSuccess()) {
                        runScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE+".notifySeekSuccess()");
                    } else {
                        String message = seekResult.getStatus().getStatusMessage();
                        if (message == null) {
                            // JSONObject.quote escapes the message into a valid JavaScript string
                            // literal.
                            message = "Error while seeking";
                        }
                        runScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE+".notifySeekError("+JSONObject.quote(message)+")");
                    }
                }
            });
        });
    }

    @JavascriptInterface
    public void setActiveTracks(@NonNull String jsonTrackIds) {
        // Parsing runs on the calling thread. For example "[1, 3]" gives ids 1 and 3; malformed
        // JSON or a non-numeric entry makes the whole call a no-op.
        try {
            final JSONArray jsonArray = new JSONArray(jsonTrackIds);
            final long[] trackIds = new long[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                trackIds[i] = jsonArray.getLong(i);
            }

            ThreadUtil.runOrPostToMainThread(() -> {
                if (initialized) {
                    remoteMediaClient.setActiveMediaTracks(trackIds);
                }
            });
        } catch (JSONException e) {
            return;
        }
    }

    @JavascriptInterface
    public void setPlaybackRate(final double playbackRate) {
        ThreadUtil.runOrPostToMainThread(() -> {
            if (initialized) {
                // Clamp the playbackRate in range [0.5 , 2.0].
                double clampedPlaybackRate = Math.max(Math.min(playbackRate, 2.0), 0.5);
                // For example 3.0 is sent as 2.0, 0.25 as 0.5, and 1.5 unchanged.
                remoteMediaClient.setPlaybackRate(clampedPlaybackRate);
            }
        });
    }

    @JavascriptInterface
    public void setReceiverVersion(int version) {
        // Only affects a notifySourceChange that runs after it, so the page must set it before
        // initialize's callback.
        this.receiverVersion = version;
    }

    @JavascriptInterface
    public void stop() {
        ThreadUtil.runOrPostToMainThread(() -> {
            if (initialized) {
                remoteMediaClient.stop();
            }
        });
    }

    @JavascriptInterface
    public void unload() {
        // Cleared at once on the calling thread, so runScript drops notifications even before the
        // listener is detached on the main thread.
        initialized = false;
        ThreadUtil.runOrPostToMainThread(this::detachListeners);
    }

    private void notifySourceChange() {
        JSONObject sourceDescription = null;
        JSONObject currentSource = null;

        // With a positive version, both values come from the status custom data keys. Otherwise
        // only sourceDescription is built, holding the content id under "sources", and
        // currentSource stays null.
        if (receiverVersion != null && receiverVersion > 0) {
            final MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            if (mediaStatus != null) {
                final JSONObject customData = mediaStatus.getCustomData();
                if (customData != null) {
                    sourceDescription = customData.optJSONObject("sourceDescription");
                    currentSource = customData.optJSONObject("currentSource");
                }
            }
        } else {
            final MediaInfo info = remoteMediaClient.getMediaInfo();
            if (info != null) {
                try {
                    sourceDescription = new JSONObject();
                    sourceDescription.put("sources", info.getContentId());
                } catch (JSONException e) {
                    sourceDescription = null;
                }
            }
        }

        // Sent even before initialization has completed
        javaScript.evaluate("if ("+CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE+") {" +
            CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE+".notifySourceChange("+JSONObject.quote(String.valueOf(currentSource))+", "+JSONObject.quote(String.valueOf(sourceDescription))+");" +
            "}");
    }

    private void notifyTimeChange() {
        // Position in milliseconds becomes seconds; for example 90500 becomes 90.5.
        final double currentTime = remoteMediaClient.getApproximateStreamPosition() / 1000.0;
        runScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE+".notifyTimeChange("+currentTime+")");
    }

    public void notifyMediaStatusUpdate() {
        ThreadUtil.assertMainThread();
        // duration, paused and tracks are always attempted. buffers, playbackRate and activeTracks
        // need a media status. The whole object is sent as one quoted JSON string.
        final JSONObject update = new JSONObject();
        final MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();

        putDuration(update);
        putPaused(update);
        putTracks(update);
        if (mediaStatus != null) {
            putBuffers(update, mediaStatus);
            putPlaybackRate(update, mediaStatus);
            putActiveTracks(update, mediaStatus);
        }

        // "ended" is added only when the player is idle because the media finished; otherwise the
        // key is absent rather than false.
        if (remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE &&
            remoteMediaClient.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
            putJsonValue(update, "ended", Boolean.TRUE);
        }

        runScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE+".notifyMediaStatusUpdate(" + JSONObject.quote(update.toString()) + ")");
    }

    public void onPlayerPause() {
        ThreadUtil.runOrPostToMainThread(() -> {
            // Stops time updates while paused; the flag tells resume to fetch a fresh status.
            detachListeners();
            isPlayerPaused = true;
        });
    }

    public void onPlayerResume() {
        ThreadUtil.runOrPostToMainThread(() -> {
            // Reattaches only while initialized, so resuming after unload does not restart time
            // updates.
            if (initialized) {
                attachListeners();
            }

            // The refetch does not check initialized. The source change is still evaluated, while
            // runScript drops the status update if the session is not initialized.
            if (isPlayerPaused) {
                // Request a fresh status, then send the source and media status again.
                remoteMediaClient.requestStatus().setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                    @Override
                    public void onResult(@NonNull RemoteMediaClient.MediaChannelResult seekResult) {
                        notifySourceChange();
                        notifyMediaStatusUpdate();
                    }
                });
            }
            // Cleared right away, before the requested status arrives.
            isPlayerPaused = false;
        });
    }

    public class ProgressListener implements RemoteMediaClient.ProgressListener {
        @Override
        public void onProgressUpdated(long progress, long duration) {
            ThreadUtil.assertMainThread();
            // The callback's progress and duration values are unused; the position is read again
            // from the client.
            notifyTimeChange();
        }
    }

    private void detachListeners() {
        ThreadUtil.assertMainThread();

        if (listenersAttached) {
            remoteMediaClient.removeProgressListener(progressListener);
            listenersAttached = false;
        }
    }

    private void attachListeners() {
        ThreadUtil.assertMainThread();

        if (!listenersAttached) {
            remoteMediaClient.addProgressListener(progressListener, PROGRESS_INTERVAL);
            listenersAttached = true;
        }
    }

    private void putBuffers(@NonNull JSONObject update, @NonNull MediaStatus mediaStatus) {
        final JSONObject mediaStatusCustomData = mediaStatus.getCustomData();
        if (mediaStatusCustomData == null) {
            return;
        }

        // The receiver's "buffers" object is copied unchanged; if the custom data or the key is
        // missing, the update leaves "buffers" out.
        final JSONObject mediaStatusBuffers = mediaStatusCustomData.optJSONObject("buffers");
        if (mediaStatusBuffers == null) {
            return;
        }

        putJsonValue(update, "buffers", mediaStatusBuffers);
    }

    private void runScript(@NonNull String script) {
        // Every notification except the source change passes through this guard.
        if (!initialized) {
            return;
        }

        javaScript.evaluate(script);
    }

    private void putJsonValue(
        @NonNull JSONObject object,
        @NonNull String key,
        @Nullable Object value) {

        try {
            object.put(key, value);
        } catch (JSONException e) {
            // A failed put is logged and skipped, so the update goes out without that key.
            Log.e("ChromecastMediaSession", "JSONException from JSONObject.put while" +
                "constructing media status update", e);
        }
    }

    private void putPaused(JSONObject update) {
        putJsonValue(update, "paused", remoteMediaClient.isPaused());
    }

    private void putDuration(@NonNull JSONObject update) {
        // Live streams leave duration out; for example 125000 ms is sent as 125.0.
        if (!remoteMediaClient.isLiveStream()) {
            final long duration = remoteMediaClient.getStreamDuration();
            putJsonValue(update, "duration", Double.valueOf(duration)/1000.0);
        }
    }

    private void putActiveTracks(@NonNull JSONObject update, @NonNull MediaStatus mediaStatus) {
        final JSONArray activeTracks = new JSONArray();
        final long[] tracks = mediaStatus.getActiveTrackIds();
        if (tracks != null) {
            for (long trackId : tracks) {
                // Each track id is narrowed to an int before it is added.
                activeTracks.put(Long.valueOf(trackId).intValue());
            }
            // The key is left out only when the status returns no id array.
            putJsonValue(update, "activeTracks", activeTracks);
        }
    }

    private void putPlaybackRate(@NonNull JSONObject update, @NonNull MediaStatus mediaStatus) {
        putJsonValue(update, "playbackRate", mediaStatus.getPlaybackRate());
    }

    private void putTracks(@NonNull JSONObject update) {
        final MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }

        final List<MediaTrack> mediaTracks = mediaInfo.getMediaTracks();
        if (mediaTracks == null) {
            return;
        }

        final JSONArray tracks = new JSONArray();
        for (MediaTrack mediaTrack : mediaTracks) {
            // The served library has no public name for a track's JSON form: zza() gives it.
            final JSONObject trackJsonObject = mediaTrack.zza();
            tracks.put(trackJsonObject);
        }

        // Track objects keep the order of the media info's track list.
        putJsonValue(update, "tracks", tracks);
    }
}

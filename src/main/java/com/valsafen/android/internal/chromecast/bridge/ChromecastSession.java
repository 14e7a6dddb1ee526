/*
 * Wraps one Cast session for a web player. JavaScript calls the @JavascriptInterface methods, and
 * each one moves its work to the main thread through ThreadUtil.runOrPostToMainThread to drive the
 * CastSession or its RemoteMediaClient. Results travel back as script strings on the
 * chromecastSessionUpwardBridge object through evaluateScript, which drops them unless
 * initialize() has run and unload() has not. The cast listener and the media status callback are
 * attached in the constructor, detached by suspend() or unload(), and attached again by resume()
 * unless unload() came first. The MediaSessionBridge is created or dropped by initialize() and
 * StatusCallback as remote media appears and disappears, and suspend() and resume() pass through
 * to it.
 */
package com.valsafen.android.internal.chromecast.bridge;

import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.metadata.ChromecastMetadataType;
import com.valsafen.android.internal.util.DateUtil;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.utils.ThreadUtil;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChromecastSession {

    /**
     * Only the message-forwarding script uses this constant; every other script spells the same
     * object name inline.
     */
    private static final String SESSION_BRIDGE = "chromecastSessionUpwardBridge";

    private final CastSession session;
    private final JavaScriptBridge javaScript;
    private final CastStrategy castStrategy;
    private final RemoteMediaClient remoteMediaClient;
    private final StatusCallback callback;
    private final CastListener castListener;
    /**
     * Read once from the device's friendly name at construction and never refreshed afterwards.
     */
    private String receiverName;
    /**
     * Null while no remote media session is known; it is assigned and cleared by initialize() and
     * StatusCallback, and getMediaSession() hands out whatever value is current.
     */
    private MediaSessionBridge mediaSessionBridge = null;

    /**
     * Gates evaluateScript: scripts are dropped, not queued, while this is false.
     */
    private boolean initialized = false;
    /**
     * Stops resume() from attaching the listeners again once unload() has run; initialize() clears
     * it.
     */
    private boolean unloaded = false;
    /**
     * Makes attachListeners and detachListeners idempotent, so each listener is registered at most
     * once.
     */
    private boolean listenersAttached = false;

    public ChromecastSession(
        CastSession session,
        JavaScriptBridge javaScript,
        CastStrategy castStrategy) {

        // Required because attachListeners below also asserts that it runs on the main thread.
        ThreadUtil.assertMainThread();

        this.session = session;
        this.javaScript = javaScript;
        this.castStrategy = castStrategy;
        this.receiverName = session.getCastDevice().getFriendlyName();
        this.remoteMediaClient = session.getRemoteMediaClient();
        this.callback = new StatusCallback();
        this.castListener = new CastListener();

        // Attaches the listeners before initialize(), so StatusCallback may already create
        // mediaSessionBridge, although its notification script is dropped at that point.
        attachListeners();
    }

    @JavascriptInterface
    public MediaSessionBridge getMediaSession() {
        // Returns null when no remote media session has been detected yet, or after one has ended.
        return mediaSessionBridge;
    }

    @JavascriptInterface
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * Initializes the session.
     * Only after this method is called, notifications are sent to JavaScript.
     */
    @JavascriptInterface
    public void initialize() {
        // Both flags are set on the calling thread before the runnable is posted, so the
        // notifications sent from the runnable pass evaluateScript; this does not attach listeners
        // itself, so after unload() they come back only through resume().
        this.initialized = true;
        this.unloaded = false;
        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    // Join an existing remote media session automatically.
                    if (castStrategy == CastStrategy.AUTO) {
                        // A bridge that StatusCallback has already created is reused; JavaScript
                        // is then told to join the session and to read its state again.
                        if (remoteMediaClient.hasMediaSession()) {
                            if (mediaSessionBridge == null) {
                                mediaSessionBridge =
                                    new MediaSessionBridge(remoteMediaClient, javaScript);
                            }
                            evaluateScript("player.cast.chromecast.join()");
                            evaluateScript(
                                "chromecastSessionUpwardBridge.notifyMediaSessionStateChange()");
                        }
                    }
                    // Otherwise, stop a running remote media session.
                    else {
                        // With any strategy other than AUTO, an existing remote media session is
                        // stopped instead of being joined.
                        if (remoteMediaClient.hasMediaSession()) {
                            remoteMediaClient.stop();
                        }
                    }
                }
            }
        );
    }

    /**
     * Loads the given media on Chromecast with the given metadata and startTime.
     * @param source The source of the requested media
     * @param type The content type of the requested media
     * @param currentTimeInSeconds The start position in seconds
     * @param serializedCustomData The custom data as JSON, or null
     * @param serializedSourceDescription The source description as JSON
     */
    @JavascriptInterface
    public void loadMedia(
        String source,
        String type,
        double currentTimeInSeconds,
        String serializedCustomData,
        String serializedSourceDescription
    ) {
        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    try {
                        // Converts seconds to milliseconds with rounding; for example 12.3456 s
                        // becomes Math.round(12345.6) = 12346 ms.
                        long startTime = Math.round((currentTimeInSeconds * 1000));

                        // serializedSourceDescription must be a JSON object; the poster and
                        // metadata are read from it by buildMetadata.
                        MediaMetadata metaData = toMediaMetadata(
                            new JSONObject(serializedSourceDescription));

                        // A null value becomes an empty object, so setCustomData always receives a
                        // JSONObject.
                        JSONObject customDataJson = serializedCustomData != null
                            ? new JSONObject(serializedCustomData)
                            : new JSONObject();

                        MediaInfo mediaInfo = new MediaInfo.Builder(source)
                            .setContentType(type)
                            .setStreamType(1) // STREAM_TYPE_BUFFERED
                            .setMetadata(metaData)
                            .build();

                        // The fully qualified name is used because the Cast MediaLoadOptions class
                        // is not imported; playback starts automatically at startTime
                        // milliseconds.
                        com.google.android.gms.cast.MediaLoadOptions loadRequestData =
                            new com.google.android.gms.cast.MediaLoadOptions.Builder()
                                .setAutoplay(true)
                                .setCustomData(customDataJson)
                                .setPlayPosition(startTime)
                                .build();

                        remoteMediaClient
                            .load(mediaInfo, loadRequestData)
                            .setResultCallback(
                                new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                                    @Override
                                    public void onResult(RemoteMediaClient.MediaChannelResult result) {
                                        // Reports the outcome of the load request; on failure,
                                        // JSONObject.quote turns the reason into a JavaScript
                                        // string literal.
                                        if (result.getStatus().isSuccess()) {
                                            evaluateScript(
                                                "chromecastSessionUpwardBridge.notifyLoadSuccess()");
                                        }
                                        else {
                                            String reason;
                                            String statusMessage = result
                                                .getStatus()
                                                .getStatusMessage();
                                            if (statusMessage != null) {
                                                reason = statusMessage;
                                            }
                                            else {
                                                // Used when the failed status carries no message of
                                                // its own.
                                                reason = "Error while loading";
                                            }
                                            evaluateScript(
                                                "chromecastSessionUpwardBridge.notifyLoadFailed(" +
                                                    JSONObject.quote(reason) +
                                                    ")"
                                            );
                                        }
                                    }
                                }
                            );
                    } catch (Exception e) {
                        // Any exception thrown while building the request ends here and is only
                        // logged, so JavaScript receives neither notifyLoadSuccess nor
                        // notifyLoadFailed for this call.
                        Log.d(
                            "Chromecast",
                            "Load was called with a parameter that is not valid JSON: " +
                                e.getMessage()
                        );
                    }
                }
            }
        );
    }

    /**
     * messageId is echoed back unquoted, so JavaScript can match the result to its pending send;
     * for example, id 7 failing without a status message yields notifyMessageError(7, "Error while
     * sending message").
     */
    @JavascriptInterface
    public void sendMessage(final String namespace, final String message, final int messageId) {
        ThreadUtil.runOrPostToMainThread(
            (Runnable) () ->
                session
                    .sendMessage(namespace, message)
                    .setResultCallback(
                        new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status result) {
                                if (result.isSuccess()) {
                                    evaluateScript(
                                        "chromecastSessionUpwardBridge.notifyMessageSuccess(" +
                                            messageId +
                                            ")"
                                    );
                                }
                                else {
                                    String reason;
                                    String statusMessage = result.getStatusMessage();
                                    if (statusMessage != null) {
                                        reason = statusMessage;
                                    }
                                    else {
                                        reason = "Error while sending message";
                                    }

                                    evaluateScript(
                                        "chromecastSessionUpwardBridge.notifyMessageError(" +
                                            messageId +
                                            ", " +
                                            JSONObject.quote(reason) +
                                            ")"
                                    );
                                }
                            }
                        }
                    )
        );
    }

    /**
     * An IOException is swallowed; the resulting mute state reaches JavaScript only through
     * CastListener.onVolumeChanged.
     */
    @JavascriptInterface
    public void setMuted(boolean muted) {
        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    try {
                        session.setMute(muted);
                    } catch (IOException e) {
                        // no-op
                    }
                }
            }
        );
    }

    /**
     * The volume is passed to the session without any range check in this code; IOException is
     * swallowed, as in setMuted.
     */
    @JavascriptInterface
    public void setVolume(final double volume) {
        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    try {
                        session.setVolume(volume);
                    } catch (IOException e) {
                        // no-op
                    }
                }
            }
        );
    }

    /**
     * Each incoming message on the namespace is forwarded with both strings quoted, for example
     * notifyMessage("ns", "{}"), and only while the session is initialized.
     */
    @JavascriptInterface
    public void startForwardingMessages(final String namespace) {
        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    try {
                        session.setMessageReceivedCallbacks(
                            namespace,
                            new Cast.MessageReceivedCallback() {
                                @Override
                                public void onMessageReceived(
                                    CastDevice castDevice,
                                    String namespace,
                                    String message
                                ) {
                                    evaluateScript(
                                        SESSION_BRIDGE +
                                            ".notifyMessage(" +
                                            JSONObject.quote(namespace) +
                                            ", " +
                                            JSONObject.quote(message) +
                                            ")"
                                    );
                                }
                            }
                        );
                    } catch (IOException e) {
                        // no-op
                    }
                }
            }
        );
    }

    /**
     * Removes the receive callback for that namespace, after which messages on it are no longer
     * forwarded.
     */
    @JavascriptInterface
    public void stopForwardingMessages(final String namespace) {
        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    try {
                        session.removeMessageReceivedCallbacks(namespace);
                    } catch (IOException e) {
                        // no-op
                    }
                }
            }
        );
    }

    /**
     * Releases the session.
     * After this method is called, no notifications are sent to JavaScript
     * and the internal listeners are detached.
     */
    @JavascriptInterface
    public void unload() {
        // The flags change on the calling thread at once, so notifications stop even before the
        // posted detach runs, and unloaded keeps a later resume() from attaching again.
        this.initialized = false;
        this.unloaded = true;
        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    detachListeners();
                }
            }
        );
    }

    /**
     * Resumes the media session bridge and attaches the internal listeners.
     */
    public void resume() {
        // Reads the field once into a local, so the null check and the call use the same bridge
        // even if StatusCallback replaces the field in the meantime.
        MediaSessionBridge mediaSessionBridge = this.mediaSessionBridge;
        if (mediaSessionBridge != null) {
            mediaSessionBridge.onPlayerResume();
        }
        // Attaching must happen on the main thread. The listenersAttached flag makes a repeated
        // resume() harmless; after unload() nothing is attached again.
        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    // unloaded is checked when the runnable runs, so an unload() issued before
                    // that point still wins.
                    if (!unloaded) {
                        attachListeners();
                    }
                }
            }
        );
    }

    /**
     * Suspends the media session bridge and detaches the internal listeners.
     */
    public void suspend() {
        // Same local-copy pattern as resume(); detaching needs no unloaded check, because
        // detaching twice does nothing.
        MediaSessionBridge mediaSessionBridge = this.mediaSessionBridge;
        if (mediaSessionBridge != null) {
            mediaSessionBridge.onPlayerPause();
        }

        ThreadUtil.runOrPostToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    detachListeners();
                }
            }
        );
    }

    /**
     * Main-thread only; the flag is cleared before removal, so a second call returns without
     * touching the session.
     */
    private void detachListeners() {
        ThreadUtil.assertMainThread();
        if (listenersAttached) {
            listenersAttached = false;
            session.removeCastListener(castListener);
            remoteMediaClient.unregisterCallback(callback);
        }
    }

    /**
     * Main-thread only; called from the constructor and from resume(), and the flag keeps a
     * repeated call from registering the listener and the callback a second time.
     */
    private void attachListeners() {
        ThreadUtil.assertMainThread();
        if (!listenersAttached) {
            listenersAttached = true;
            session.addCastListener(castListener);
            remoteMediaClient.registerCallback(callback);
        }
    }

    /**
     * Returns the Cast metadata type for the description; a null metadata object, a missing
     * metadataType key (optString then yields null) or any name for which fromName returns null
     * all fall back to GENERIC.
     */
    private static int getNativeMetadataType(JSONObject metadata) {
        if (metadata == null) {
            return ChromecastMetadataType.GENERIC.getNativeType();
        }

        String metadataTypeName = metadata.optString("metadataType", null);
        ChromecastMetadataType metadataType = ChromecastMetadataType.fromName(metadataTypeName);

        return (metadataType == null ? ChromecastMetadataType.GENERIC : metadataType)
            .getNativeType();
    }

    /**
     * The MediaMetadata type is fixed first from metadataType, then a non-empty top-level poster
     * is added as the first image, and after that the metadata entries are copied in.
     */
    private static MediaMetadata buildMetadata(JSONObject sourceDescription)
        throws JSONException {
        JSONObject metadata = sourceDescription.optJSONObject("metadata");

        MediaMetadata castMetaData = new MediaMetadata(getNativeMetadataType(metadata));

        // optString returns an empty string when the key is absent, which the isEmpty check then
        // skips.
        String poster = sourceDescription.optString("poster");
        if (poster != null && !poster.isEmpty()) {
            // Add default poster
            castMetaData.addImage(
                new WebImage(Uri.parse(poster))
            );
        }

        if (metadata == null) {
            return castMetaData;
        }

        // Copy the metadata entries into the cast metadata
        Iterator<?> keys = metadata.keys();
        while (keys.hasNext()) {
            // Turns the key returned by the iterator into a String; get cannot miss here, because
            // the key comes from the same object.
            String key = keys.next() + "";
            Object value = metadata.get(key);

            switch (key) {
                // These keys are skipped, because metadataType has already chosen the
                // MediaMetadata type above.
                case "type":
                case "metadataType":
                    // ignored
                    break;
                case "releaseDate":
                    // The same key is passed twice, once to putDate with the parsed date and once to putString
                    // with the raw text.
                    castMetaData.putDate(key, DateUtil.parseDate(value.toString()));
                    castMetaData.putString(key, value.toString());
                    break;
                // A value that is not an array is ignored; each array entry is converted by
                // toImage and added after the poster.
                case "images":
                    if (value instanceof JSONArray) {
                        JSONArray images = (JSONArray) value;
                        for (int i = 0; i < images.length(); i++) {
                            castMetaData.addImage(toImage(images.get(i)));
                        }
                    }
                    break;
                // Every other value is stored as its string form, so "season": 2 becomes "2" and a
                // nested object becomes its JSON text.
                default:
                    castMetaData.putString(key, value.toString());
                    break;
            }
        }

        return castMetaData;
    }

    /**
     * The public entry point used by loadMedia; it delegates to buildMetadata.
     */
    public static MediaMetadata toMediaMetadata(JSONObject sourceDescription)
        throws JSONException {
        return buildMetadata(sourceDescription);
    }

    /**
     * An object must carry "src" (getString throws JSONException otherwise), while width and
     * height default to 0; for example {"src":"a.png","width":640} gives width 640 and height 0,
     * and any other input is stringified and used as the URL.
     */
    public static WebImage toImage(Object input)
        throws JSONException {
        if (input instanceof JSONObject) {
            JSONObject imageDict = (JSONObject) input;
            return new WebImage(
                Uri.parse(imageDict.getString("src")),
                imageDict.optInt("width", 0),
                imageDict.optInt("height", 0)
            );
        }
        else {
            return new WebImage(
                Uri.parse(String.valueOf(input))
            );
        }
    }

    /**
     * Scripts sent while the session is not initialized are discarded, not saved for later.
     */
    private void evaluateScript(String script) {
        if (initialized) {
            this.javaScript.evaluateJavaScript(script);
        }
    }

    /**
     * The constructor is private, so only ChromecastSession itself creates this listener; it
     * reports volume and mute changes to JavaScript.
     */
    public class CastListener extends Cast.Listener {

        private CastListener() {
        }

        @Override
        public void onVolumeChanged() {
            // The volume and mute state are read when the posted runnable runs, not when the
            // callback fires. Volume 0.5 and muted true give notifyVolumeChange(0.5, true).
            ThreadUtil.runOrPostToMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        double volume = session.getVolume();
                        boolean muted = session.isMute();
                        evaluateScript(
                            "chromecastSessionUpwardBridge.notifyVolumeChange(" +
                                volume +
                                ", " +
                                muted +
                                ")"
                        );
                    }
                }
            );
        }
    }

    /**
     * Tracks transitions of remoteMediaClient.hasMediaSession(). The bridge is created when it turns true and
     * dropped when it turns false, and each transition is reported with
     * notifyMediaSessionStateChange.
     */
    public class StatusCallback extends RemoteMediaClient.Callback {

        private StatusCallback() {
        }

        @Override
        public void onStatusUpdated() {
            // Runs on the main thread, which it shares with initialize(), resume() and unload()
            // for access to mediaSessionBridge.
            ThreadUtil.assertMainThread();
            // True whenever a remote media session exists, regardless of whether playback is
            // actually running.
            boolean isPlaying = remoteMediaClient.hasMediaSession();

            // The bridge is established: update it
            if (mediaSessionBridge != null) {
                // The bridge receives this status update first, so it still sees the final status
                // before it is dropped below.
                mediaSessionBridge.notifyMediaStatusUpdate();

                // Drop the bridge when there is no remote media session anymore
                if (!isPlaying) {
                    mediaSessionBridge = null;
                    evaluateScript(
                        "chromecastSessionUpwardBridge.notifyMediaSessionStateChange()"
                    );
                }
            }
            else {
                // Activate the media session when the bridge is not established
                // [inactive => active]
                if (isPlaying) {
                    // Create and assign the bridge
                    mediaSessionBridge =
                        new MediaSessionBridge(remoteMediaClient, javaScript);
                    // Reports the inactive-to-active transition; the script is dropped if
                    // initialize() has not run yet.
                    evaluateScript(
                        "chromecastSessionUpwardBridge.notifyMediaSessionStateChange()"
                    );
                }
            }
        }
    }
}

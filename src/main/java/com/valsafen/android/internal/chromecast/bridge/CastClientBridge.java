/*
 * Connects the page's JavaScript to the Cast framework. It exposes the session state, the current
 * session and four source callbacks, and it reports Cast events back by evaluating calls on an
 * upward bridge object. The constructor runs on the main thread, registers three listeners and
 * publishes this object to the page. If a Cast session is already connected and the strategy is
 * AUTO, it builds a session bridge at once. After that, cast state changes create or drop the
 * session bridge, route unselection ends the session, and the player's pause and resume calls
 * suspend or resume it.
 */
package com.valsafen.android.internal.chromecast.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.cast.chromecast.ChromecastImpl;
import com.valsafen.android.internal.cast.chromecast.GlobalChromecastImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.internal.utils.ThreadUtil;

/**
 * This object is exported as {@code chromecastClientBridge} to the JavaScript.
 */
public class CastClientBridge {

    /**
     * Name this object is published under on the page, where getState, getCurrentSession and the
     * on* callbacks are called through it.
     */
    private static final String CHROMECAST_CLIENT_BRIDGE = "chromecastClientBridge";
    /**
     * Page object that receives every notify call; it is only evaluated against here, never
     * registered, so the page must define it.
     */
    private static final String CHROMECAST_CLIENT_UPWARD_BRIDGE = "chromecastClientUpwardBridge";

    @NonNull private final ChromecastImpl chromecast;
    @NonNull private final JavaScriptBridge javaScript;
    private final CastContext castContext;
    private final MediaRouter mediaRouter;
    private final SessionManager sessionManager;
    @NonNull private final CastStateListener castStateListener;
    @NonNull private final SessionListener sessionManagerListener;
    private final MediaRouter.Callback mediaRouterCallback;
    @NonNull private final CastStrategy castStrategy;

    /**
     * Set when the cast state reaches CONNECTED and a session bridge is built, and cleared when
     * the state moves to any other value.
     */
    @Nullable private ChromecastSession chromecastSessionBridge;
    /**
     * Starts AVAILABLE and changes only when a mapped cast state differs from it, so repeated
     * callbacks with the same state send nothing.
     */
    @NonNull private SessionState state = SessionState.AVAILABLE;

    /**
     * Remembered so that, when a session drops, the page player can be paused to match the native
     * player.
     */
    private boolean isPlayerPaused = false;

    public CastClientBridge(
        @NonNull ChromecastImpl chromecast,
        @NonNull Context context,
        @NonNull JavaScriptBridge javaScript,
        @NonNull CastStrategy castStrategy) {

        ThreadUtil.assertMainThread();
        this.chromecast = chromecast;
        this.chromecastSessionBridge = null;
        this.javaScript = javaScript;
        this.castStrategy = castStrategy;
        this.castContext = CastContext.getSharedInstance(context);
        this.mediaRouter = MediaRouter.getInstance(context);
        this.sessionManager = castContext.getSessionManager();
        this.castStateListener = new CastStateListener();
        this.sessionManagerListener = new SessionListener();
        this.mediaRouterCallback = new RouteCallback();
        // Listeners are registered before the page is told about the state, so no cast change
        // arriving in between is missed.
        registerListeners();

        javaScript.addInterface(this, CHROMECAST_CLIENT_BRIDGE);
        // The page reads the state through getState; it is still AVAILABLE at this point.
        javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifySessionStateChange()");
        // This path bypasses CastStateListener, so chromecast.start() is not called; under any
        // other strategy the state stays AVAILABLE until a cast state change or startSession.
        if (castContext.getCastState() == CastState.CONNECTED && castStrategy == CastStrategy.AUTO) {
            this.state = SessionState.CONNECTED;
            this.chromecastSessionBridge = new ChromecastSession(sessionManager.getCurrentCastSession(), javaScript, castStrategy);
            javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifySessionStartSucceeded()");
            javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifySessionStateChange()");
        }
    }

    @JavascriptInterface
    public @Nullable ChromecastSession getCurrentSession() {
        return chromecastSessionBridge;
    }

    @JavascriptInterface
    public @NonNull String getState() {
        return state.toString();
    }

    @JavascriptInterface
    public void onJoin(@NonNull String sourceDescription) {
        // The four on* callbacks share one flow. The page sends the literal string "undefined" for
        // no description. Without a connection callback, null is returned whatever the input. For
        // example, onJoin("undefined") with a callback set passes null to the callback and sends
        // back its result.
        SourceDescription join = null;
        if(chromecast.getConnectionCallback() != null) {
            if(!"undefined".equals(sourceDescription)) {
                join = SourceJson.fromJson(sourceDescription, SourceDescription.class);
            }
            // The callback's return value replaces the parsed description, so it can substitute or
            // drop the source.
            join = chromecast.getConnectionCallback().onJoin(join);
        }
        javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifyOnJoined("+SourceJson.toJson(join)+")");
    }

    @JavascriptInterface
    public void onLeave(@NonNull String sourceDescription) {
        // Same flow as onJoin, routed to onLeave and answered with notifyOnLeft.
        SourceDescription leave = null;
        if(chromecast.getConnectionCallback() != null) {
            if(!"undefined".equals(sourceDescription)) {
                leave = SourceJson.fromJson(sourceDescription, SourceDescription.class);
            }
            leave = chromecast.getConnectionCallback().onLeave(leave);
        }
        javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifyOnLeft("+SourceJson.toJson(leave)+")");
    }

    @JavascriptInterface
    public void onStart(@NonNull String sourceDescription) {
        // Same flow as onJoin, routed to onStart and answered with notifyOnStarted.
        SourceDescription start = null;
        if(chromecast.getConnectionCallback() != null) {
            if(!"undefined".equals(sourceDescription)) {
                start = SourceJson.fromJson(sourceDescription, SourceDescription.class);
            }
            start = chromecast.getConnectionCallback().onStart(start);
        }
        javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifyOnStarted("+SourceJson.toJson(start)+")");
    }

    @JavascriptInterface
    public void onStop(@NonNull String sourceDescription) {
        // Same flow as onJoin, routed to onStop and answered with notifyOnStopped.
        SourceDescription stop = null;
        if(chromecast.getConnectionCallback() != null) {
            if(!"undefined".equals(sourceDescription)) {
                stop = SourceJson.fromJson(sourceDescription, SourceDescription.class);
            }
            stop = chromecast.getConnectionCallback().onStop(stop);
        }
        javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifyOnStopped("+SourceJson.toJson(stop)+")");
    }

    @JavascriptInterface
    public void startSession() {
        // Methods marked JavascriptInterface are called on a WebView background thread, so Cast
        // framework work is moved to the main thread.
        ThreadUtil.runOrPostToMainThread(() -> {
            // An existing connection goes through the same listener path as a real CONNECTED
            // change. Otherwise the cast dialog opens, and its callback reports 'abort' to the
            // page.
            if (castContext.getCastState() == com.google.android.gms.cast.framework.CastState.CONNECTED) {
                castStateListener.onCastStateChanged(com.google.android.gms.cast.framework.CastState.CONNECTED);
            } else {
                GlobalChromecastImpl.getInstance()
                    .showCastDialog(() -> javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifySessionStartFailed('abort')"));
            }
        });
    }

    @JavascriptInterface
    public void stopSession(boolean stopCasting) {
        // With true, the framework also stops the receiver application; with false, it only
        // disconnects this sender.
        ThreadUtil.runOrPostToMainThread(() -> sessionManager.endCurrentSession(stopCasting));
    }

    private void unregisterListeners() {
        ThreadUtil.assertMainThread();

        // Removes the same three listener objects that registerListeners added.
        castContext.removeCastStateListener(castStateListener);
        sessionManager.removeSessionManagerListener(sessionManagerListener);
        mediaRouter.removeCallback(mediaRouterCallback);
    }

    /** Unregisters the cast, session and media route listeners. */
    public void release() {
        // May be called from any thread. It leaves state and chromecastSessionBridge unchanged.
        ThreadUtil.runOrPostToMainThread(this::unregisterListeners);
    }

    public void onPlayerPause() {
        // The flag is set even with no session, so a later drop out of CONNECTED still pauses the
        // page player.
        isPlayerPaused = true;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.suspend();
        }
    }

    public void onPlayerResume() {
        isPlayerPaused = false;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.resume();
        }
    }

    private void registerListeners() {
        ThreadUtil.assertMainThread();
        castContext.addCastStateListener(castStateListener);
        sessionManager.addSessionManagerListener(sessionManagerListener);
        // The merged selector from the Cast context limits route callbacks to routes that match
        // it.
        final MediaRouteSelector selector = castContext.getMergedSelector();
        mediaRouter.addCallback(selector, mediaRouterCallback);
    }

    /**
     * Only start failures are forwarded here; connection and disconnection reach the page through
     * CastStateListener.
     */
    public class SessionListener implements SessionManagerListener<Session> {
        @Override
        public void onSessionEnded(@NonNull Session session, int error) {}

        @Override
        public void onSessionEnding(@NonNull Session session) {}

        @Override
        public void onSessionResumeFailed(@NonNull Session session, int error) {}

        @Override
        public void onSessionResumed(@NonNull Session session, boolean wasSuspended) {}

        @Override
        public void onSessionResuming(@NonNull Session session, @NonNull String s) {}

        @Override
        public void onSessionStartFailed(@NonNull Session session, final int i) {
            // The status code is turned into its name and placed inside single quotes in the
            // script.
            final String errorMessage = CastStatusCodes.getStatusCodeString(i);
            javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifySessionStartFailed('"+errorMessage+"')");
        }

        @Override
        public void onSessionStarted(@NonNull Session session, @NonNull String s) {}

        @Override
        public void onSessionStarting(@NonNull Session session) {}

        @Override
        public void onSessionSuspended(@NonNull Session session, int reason) {}
    }

    public class CastStateListener implements com.valsafen.android.internal.chromecast.bridge.CastStateListener {
        @Override
        public void onCastStateChanged(int castState) {
            // Any cast state other than the three matched below, such as no devices available,
            // maps to UNAVAILABLE.
            SessionState newState = SessionState.UNAVAILABLE;
            if (castState == CastState.NOT_CONNECTED) {
                newState = SessionState.AVAILABLE;
            } else if (castState == CastState.CONNECTING) {
                newState = SessionState.CONNECTING;
            } else if (castState == CastState.CONNECTED) {
                newState = SessionState.CONNECTED;
                // Let the player start casting if it is not already connecting or connected
                if (chromecast.getState() != PlayerCastState.CONNECTING &&
                        chromecast.getState() != PlayerCastState.CONNECTED) {
                    chromecast.start();
                    // Returns without touching state. The next CONNECTED callback, once the player
                    // is connecting or connected, makes the transition. For example, a first
                    // CONNECTED while the player is idle only calls start(); a later one with the
                    // player CONNECTING sets CONNECTED and builds the bridge.
                    return;
                }
            }

            if (newState != state) {
                state = newState;
                if (castState == CastState.CONNECTED) {
                    // state is already CONNECTED here, but the bridge is built in posted work, so
                    // getCurrentSession can still return null for a moment.
                    ThreadUtil.runOrPostToMainThread(() -> {
                        chromecastSessionBridge = new ChromecastSession(sessionManager.getCurrentCastSession(), javaScript, castStrategy);
                        javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifySessionStartSucceeded()");
                        javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifySessionStateChange()");
                    });
                }
                else {
                    // Any change away from CONNECTED drops the bridge; if the native player is
                    // paused, the page player is paused too.
                    chromecastSessionBridge = null;
                    javaScript.evaluate(CHROMECAST_CLIENT_UPWARD_BRIDGE+".notifySessionStateChange()");
                    if (isPlayerPaused) {
                        javaScript.evaluate("player.pause()");
                    }
                }
            }
        }
    }

    public class RouteCallback extends MediaRouter.Callback {
        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            super.onRouteUnselected(router, route, reason);
            // DISCONNECTED ends the session and leaves the receiver running. UNKNOWN, STOPPED and
            // ROUTE_CHANGED also stop casting. Other reasons are ignored.
            switch (reason) {
                case MediaRouter.UNSELECT_REASON_DISCONNECTED:
                    stopSession(false);
                    break;
                case MediaRouter.UNSELECT_REASON_UNKNOWN: // Fallthrough
                case MediaRouter.UNSELECT_REASON_STOPPED: // Fallthrough
                case MediaRouter.UNSELECT_REASON_ROUTE_CHANGED:
                    stopSession(true);
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Drives the web player's Chromecast object by evaluating JavaScript command strings, and listens
 * to Chromecast events through the player's event dispatcher. Two event processors, attached in
 * the constructor and detached in release, cache the latest cast error and cast state so getters
 * answer without a JavaScript round trip. Listener calls are passed to the shared dispatcher with
 * this object as the dispatch target, and receiver name comes from the client bridge's current
 * session.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.content.Context;

import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.cast.chromecast.Chromecast;
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastErrorEvent;
import com.valsafen.android.api.event.chromecast.CastStateChangeEvent;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;
import com.valsafen.android.api.event.chromecast.ChromecastEventTypes;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.chromecast.bridge.CastClientBridge;
import com.valsafen.android.internal.chromecast.bridge.ChromecastSession;
import com.valsafen.android.internal.event.BaseEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.internal.util.json.parser.EventContext;

public class ChromecastImpl implements Chromecast, InternalEventDispatcher<ChromecastEvent> {
    public static final String CHROMECAST_TAG="Chromecast";

    private static final String CHROMECAST_JS_OBJECT = "player.cast.chromecast";
    public static final String CHROMECAST_START = CHROMECAST_JS_OBJECT + ".start()";
    public static final String CHROMECAST_STOP = CHROMECAST_JS_OBJECT + ".stop()";
    public static final String CHROMECAST_JOIN = CHROMECAST_JS_OBJECT + ".join()";
    public static final String CHROMECAST_LEAVE = CHROMECAST_JS_OBJECT + ".leave()";
    /**
     * Ends in an assignment, so setSource appends either a JSON object or the literal undefined to
     * form a complete statement.
     */
    public static final String CHROMECAST_SET_SOURCE = CHROMECAST_JS_OBJECT + ".source = ";

    private final JavaScriptBridge javaScript;
    private final CastClientBridge clientBridge;
    private final BaseEventDispatcher playerEventDispatcher;
    private final EventProcessor<CastErrorEvent> errorProcessor;
    private final EventProcessor<CastStateChangeEvent> stateChangeProcessor;

    /**
     * Stays null until the first error event arrives; later errors overwrite it.
     */
    private CastError lastError;
    /**
     * Starts as unavailable until the first state-change event is processed.
     */
    private PlayerCastState lastPlayerCastState = PlayerCastState.UNAVAILABLE;
    private ChromecastConnectionCallback chromecastConnectionCallback;

    /**
     * Guards attach and detach so each processor is registered at most once and removed only if it
     * was added.
     */
    private boolean areProcessorsAttached = false;

    public ChromecastImpl(JavaScriptBridge javaScript, BaseEventDispatcher dispatcher, Context context, CastStrategy castStrategy) {
        this.javaScript = javaScript;
        this.playerEventDispatcher = dispatcher;
        // The client bridge receives this object itself, before the processors below are created.
        this.clientBridge = new CastClientBridge(this, context, javaScript, castStrategy);
        this.errorProcessor = new EventProcessor<CastErrorEvent>() {
            @Override
            public void handle(CastErrorEvent event, EventContext ctx) {
                lastError = event.getError();
            }
        };
        this.stateChangeProcessor = new EventProcessor<CastStateChangeEvent>() {
            @Override
            public void handle(CastStateChangeEvent event, EventContext ctx) {
                lastPlayerCastState = event.getState();
            }
        };
        // Attaching here means state and error caching work from construction without any separate
        // start call.
        attachProcessors();
    }

    private void detachProcessors() {
        if (areProcessorsAttached) {
            playerEventDispatcher.removeEventProcessor(this, ChromecastEventTypes.ERROR, errorProcessor);
            playerEventDispatcher.removeEventProcessor(this, ChromecastEventTypes.STATECHANGE, stateChangeProcessor);
            areProcessorsAttached = false;
        }
    }

    @Override
    public <T extends ChromecastEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    public ChromecastConnectionCallback getConnectionCallback() {
        return chromecastConnectionCallback;
    }

    public void release() {
        clientBridge.release();
        // Detaching stops the cached error and state from changing after release; their last
        // values stay readable.
        detachProcessors();
    }

    public void connectToSession() {
        this.clientBridge.onPlayerPause();
    }

    public void disconnectFromSession() {
        this.clientBridge.onPlayerResume();
    }

    @Override
    public CastError getError() {
        return lastError;
    }

    @Override
    public BaseEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public String getJsRef() {
        return CHROMECAST_JS_OBJECT;
    }

    @Override
    public String getReceiverName() {
        ChromecastSession session = this.clientBridge.getCurrentSession();
        // Null when the client bridge has no current session.
        return session != null ? session.getReceiverName() : null;
    }

    @Override
    public PlayerCastState getState() {
        return lastPlayerCastState;
    }

    @Override
    public boolean isCasting() {
        // Only the connected state counts as casting; connecting or available states return false.
        return lastPlayerCastState == PlayerCastState.CONNECTED;
    }

    @Override
    public void join() {
        javaScript.evaluate(CHROMECAST_JOIN);
    }

    @Override
    public void leave() {
        javaScript.evaluate(CHROMECAST_LEAVE);
    }

    @Override
    public <T extends ChromecastEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void setConnectionCallback(ChromecastConnectionCallback callback) {
        this.chromecastConnectionCallback = callback;
    }

    @Override
    public void setSource(SourceDescription source) {
        // A null source is sent as undefined, and otherwise as SourceJson output, for example
        // player.cast.chromecast.source = {...}.
        String sourceStr = source == null ? "undefined" : SourceJson.toJson(source);
        javaScript.evaluate(CHROMECAST_SET_SOURCE +sourceStr);
    }

    @Override
    public void start() {
        javaScript.evaluate(CHROMECAST_START);
    }

    @Override
    public void stop() {
        javaScript.evaluate(CHROMECAST_STOP);
    }

    private void attachProcessors() {
        if (!areProcessorsAttached) {
            this.playerEventDispatcher.addEventProcessor(this, ChromecastEventTypes.ERROR, errorProcessor);
            this.playerEventDispatcher.addEventProcessor(this, ChromecastEventTypes.STATECHANGE, stateChangeProcessor);
            areProcessorsAttached = true;
        }
    }
}

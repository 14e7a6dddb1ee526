/*
 * Runs before a source change and, when the source carries a YoSpace SSAI description, swaps it
 * for one that plays the YoSpace session's player URL. Each new source first closes the previous
 * session, then either starts a new session through the session manager or passes the source
 * through unchanged. The caller's callback gets exactly one result on every path: the rewritten
 * source on success, or the original when no YoSpace source exists or session start reports a
 * failure state.
 */
package com.valsafen.android.internal.ads.yospace;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.internal.ads.yospace.session.YoSpaceSessionCallback;
import com.valsafen.android.internal.ads.yospace.session.YoSpaceSessionManager;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.source.SourceFactory;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.yospace.android.hls.analytic.Session;

public class YoSpaceSourcePreProcessor implements AsyncSourceChangePreProcessor {

    private YoSpaceSessionManager sessionManager;
    private PlayerImpl player;
    private YoSpaceUiBridge uiBridge;
    private YoSpaceSessionCallback sessionInitCallback;
    private JavaScriptBridge javascript;

    /**
     * Returns the first typed source whose SSAI description is a YoSpace one, or null; the
     * instanceof test alone already rejects a null description.
     */
    private TypedSource findYoSpaceSource(SourceDescription sourceDescription) {
        for (TypedSource typedSource : sourceDescription.getSources()) {
            SsaiDescription ssai = typedSource.getSsai();
            if (ssai != null && ssai instanceof YoSpaceDescription) {
                return typedSource;
            }
        }
        return null;
    }

    @Override
    public void handleNewSource(final SourceDescription originalSource, final RequestCallback<SourceDescription> callback) {
        // The old session is closed before the new source is checked, so a switch to a non-YoSpace
        // source also ends any running YoSpace session.
        closeSession();
        if (hasYoSpaceSource(originalSource)) {
            initSession(originalSource, new RequestCallback<SourceDescription>() {
                @Override
                public void handleResult(SourceDescription result) {
                    // A null result means session setup failed or found no YoSpace source, so
                    // playback falls back to the unmodified source instead of stopping.
                    if (result != null) {
                        callback.handleResult(result);
                    } else {
                        callback.handleResult(originalSource);
                    }
                }
            });
        } else {
            // When the source description itself is null, it is forwarded as null.
            callback.handleResult(originalSource);
        }
    }

    public boolean hasYoSpaceSource(SourceDescription sourceDescription) {
        return sourceDescription != null && findYoSpaceSource(sourceDescription) != null;
    }

    private void initSession(final SourceDescription source, final RequestCallback<SourceDescription> callback) {
        final TypedSource yospaceTypedSource = findYoSpaceSource(source);
        if (yospaceTypedSource != null) {
            // A new manager replaces the previous one, which handleNewSource has already closed.
            sessionManager = YoSpaceSessionManager.create(player, yospaceTypedSource, uiBridge);
            sessionManager.start(new RequestCallback<Session>() {
                @Override
                public void handleResult(Session result) {
                    YoSpaceSourcePreProcessor.this.sessionInitCallback.onSessionInitDone(Session.State.INITIALISED);
                    // The rewritten source keeps the original description but points the YoSpace
                    // typed source at the session's player URL.
                    SourceDescription source2 = SourceFactory.create(source, yospaceTypedSource, result.getPlayerUrl());
                    callback.handleResult(source2);
                }
            }, new RequestCallback<Session.State>() {
                @Override
                public void handleResult(Session.State event) {
                    YoSpaceSourcePreProcessor.this.sessionInitCallback.onSessionInitDone(event);
                    // The failure path hands back null, which handleNewSource maps to the original
                    // source.
                    callback.handleResult(null);
                }
            });
        } else {
            callback.handleResult(null);
        }
    }

    public Session getSession() {
        return sessionManager.getSession();
    }

    public void closeSession() {
        if (sessionManager != null) {
            sessionManager.close();
        }
    }
}

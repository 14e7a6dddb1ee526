// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: starts and closes the Yospace session of a source.
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.ads.yospace.YoSpaceUiBridge;
import com.valsafen.android.internal.player.PlayerImpl;
import com.yospace.android.hls.analytic.Session;

public class YoSpaceSessionManager {
    private final TypedSource source;
    private Session session;

    private YoSpaceSessionManager(TypedSource source) {
        this.source = source;
    }

    public static YoSpaceSessionManager create(PlayerImpl player, TypedSource source, YoSpaceUiBridge uiBridge) {
        return new YoSpaceSessionManager(source);
    }

    public void start(RequestCallback<Session> onStarted, RequestCallback<Session.State> onFailed) {
        session = new Session(source.getSrc());
        onStarted.handleResult(session);
    }

    public Session getSession() {
        return session;
    }

    public void close() {
        session = null;
    }
}

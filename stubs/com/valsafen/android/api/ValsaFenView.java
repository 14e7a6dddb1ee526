// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the player view. Here it is a
// plain FrameLayout whose player (see com.valsafen.android.standin.PlayerStandIn) keeps what it is
// given and tells of it through the events; no page, JavaScript or cast device runs behind it.
package com.valsafen.android.api;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.standin.PlayerStandIn;

public class ValsaFenView extends FrameLayout {
    private final PlayerStandIn player = new PlayerStandIn();

    public ValsaFenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    /** No cast device can be had here, so there is nothing to cast with. */
    public Cast getCast() {
        return null;
    }

    /** No JavaScript runs here: the script does nothing and the callback gets no value. */
    public void evaluateJavaScript(String script, ValueCallback<String> callback) {
        if (callback != null) {
            callback.onReceiveValue(null);
        }
    }

    /** No page runs here, so no message is ever sent under the name. */
    public void addJavaScriptMessageListener(String name, MessageListener listener) {
    }

    /** The host went to the background: playback pauses. */
    public void onPause() {
        player.pause();
    }

    public void onResume() {
    }

    public void onDestroy() {
        player.stop();
    }
}

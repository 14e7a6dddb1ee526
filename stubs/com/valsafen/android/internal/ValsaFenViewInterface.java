// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: what a player view does.
package com.valsafen.android.internal;

import android.webkit.ValueCallback;
import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.fullscreen.FullscreenManager;

public interface ValsaFenViewInterface {
    void addJavaScriptMessageListener(String name, MessageListener listener);

    void removeJavaScriptMessageListener(String name, MessageListener listener);

    void evaluateJavaScript(String jsExpression, ValueCallback<String> callback);

    Cast getCast();

    FullscreenManager getFullscreenManager();

    PiPManager getPiPManager();

    Player getPlayer();

    ValsaFenSettings getSettings();

    boolean isDestroyed();

    void onDestroy();

    void onPause();

    void onResume();
}

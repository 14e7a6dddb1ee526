// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: picture-in-picture of a player view.
package com.valsafen.android.internal.pip;

import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.internal.PlayerViewHolder;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class PiPController implements PiPManager {
    private final PlayerImpl player;
    private final PlayerViewHolder holder;
    private final JavaScriptBridge javaScript;

    public PiPController(PlayerImpl player, PlayerViewHolder holder, JavaScriptBridge javaScript) {
        this.player = player;
        this.holder = holder;
        this.javaScript = javaScript;
    }
}

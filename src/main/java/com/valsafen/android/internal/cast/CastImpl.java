/*
 * Exposes casting through a single Chromecast implementation it creates and owns, forwarding
 * discovery, release and casting state to it.
 */
package com.valsafen.android.internal.cast;

import android.content.Context;

import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.internal.cast.chromecast.ChromecastImpl;
import com.valsafen.android.internal.event.SdkEventBridge;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class CastImpl implements Cast {

    private final ChromecastImpl chromecast;

    public CastImpl(JavaScriptBridge bridge, SdkEventBridge eventBridge, Context context, CastStrategy castStrategy) {
        this.chromecast = new ChromecastImpl(bridge, eventBridge, context, castStrategy);
    }

    @Override
    public ChromecastImpl getChromecast() {
        return chromecast;
    }

    public void release() {
        chromecast.release();
    }

    public void startDiscovery() {
        // Discovery start and stop map onto the Chromecast session connect and disconnect calls,
        // which the shown code forwards to the client bridge's pause and resume hooks.
        chromecast.connectToSession();
    }

    public void stopDiscovery() {
        chromecast.disconnectFromSession();
    }

    @Override
    public boolean isCasting() {
        return chromecast.isCasting();
    }
}

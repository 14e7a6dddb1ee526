// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the ads of the page's player: scheduled ones go to the page; their events are
// told to the listeners added here.
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.internal.event.BaseEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.standin.EventDispatcher;

public class AdsImpl implements Ads {
    private final JavaScriptBridge javaScript;
    private final BaseEventDispatcher eventDispatcher;
    private final EventDispatcher events = new EventDispatcher();

    public AdsImpl(JavaScriptBridge javaScript, BaseEventDispatcher eventDispatcher) {
        this.javaScript = javaScript;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void schedule(AdDescription ad) {
        javaScript.execute("player.ads.schedule(" + SourceJson.toJson(ad) + ")");
    }

    @Override
    public <E> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.add(type, listener);
    }

    @Override
    public <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.remove(type, listener);
    }
}

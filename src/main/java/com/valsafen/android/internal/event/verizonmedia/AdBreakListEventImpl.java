/*
 * Turns a raw event JSON raised on an ad break list into an event that carries a newly built ad
 * break. FACTORY turns the JSON back into text and hands it to AdBreakFactory together with the
 * list's player event dispatcher, so the new AdBreakImpl is tied to the same dispatcher as its
 * list. The timestamp is parsed from the same JSON.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.verizonmedia.AdBreakFactory;
import com.valsafen.android.internal.verizonmedia.AdBreakImpl;
import com.valsafen.android.internal.verizonmedia.AdBreakListImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdsEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class AdBreakListEventImpl extends VerizonMediaEventBase<VerizonMediaAdBreakListEvent> implements VerizonMediaAdBreakListEvent {
    public static final VerizonMediaAdsEventFactory<VerizonMediaAdBreakListEvent> FACTORY = new VerizonMediaAdsEventFactory<VerizonMediaAdBreakListEvent>() {
        @Override
        public VerizonMediaAdBreakListEvent createEvent(JavaScriptBridge bridge, EventDefinition<VerizonMediaAdBreakListEvent, AdBreakListImpl> eventDefinition, JSONObject json, AdBreakListImpl adBreakListImpl) {
            // The whole event JSON, not a nested field, is passed as the ad break description;
            // adBreakListImpl contributes only the dispatcher.
            AdBreakImpl adBreak = AdBreakFactory.create(adBreakListImpl.getPlayerEventDispatcher(), json.toString());
            return new AdBreakListEventImpl(eventDefinition, DateSerializer.parseDate(json), adBreak);
        }
    };
    private AdBreakImpl adBreak;

    @Override
    public VerizonMediaAdBreak getAdBreak() {
        return adBreak;
    }

    private AdBreakListEventImpl(EventType type, Date timeStamp, AdBreakImpl adBreak) {
        super(type, timeStamp);
        this.adBreak = adBreak;
    }
}

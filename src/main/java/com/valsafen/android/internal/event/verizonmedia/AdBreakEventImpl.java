/*
 * Wraps an AdBreakImpl that has already been built in a timestamped event, so listeners get both
 * the event type and the ad break it concerns. The static FACTORY is the entry point: it takes the
 * event definition, the raw event JSON and the AdBreakImpl, gets the timestamp by passing the JSON
 * to DateSerializer.parseDate, and calls the private constructor.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.verizonmedia.AdBreakImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class AdBreakEventImpl extends VerizonMediaEventBase<VerizonMediaAdBreakEvent> implements VerizonMediaAdBreakEvent {
    /**
     * One shared factory instance; since the constructor is private, code outside this class can
     * build these events only through it.
     */
    public static final VerizonMediaAdBreakEventFactory<VerizonMediaAdBreakEvent> FACTORY = new VerizonMediaAdBreakEventFactory<VerizonMediaAdBreakEvent>() {
        @Override
        public VerizonMediaAdBreakEvent createEvent(JavaScriptBridge bridge, EventDefinition<VerizonMediaAdBreakEvent, AdBreakImpl> eventDefinition, JSONObject json, AdBreakImpl adBreakImpl) {
            // The adBreakImpl argument is stored as given and is not rebuilt from the JSON.
            return new AdBreakEventImpl(eventDefinition, DateSerializer.parseDate(json), adBreakImpl);
        }
    };
    private AdBreakImpl adBreak;

    @Override
    public VerizonMediaAdBreak getAdBreak() {
        return adBreak;
    }

    private AdBreakEventImpl(EventType<VerizonMediaAdBreakEvent> type, Date timeStamp, AdBreakImpl adBreak) {
        super(type, timeStamp);
        this.adBreak = adBreak;
    }
}

/*
 * Packages an AdImpl with its event type and a timestamp taken from the raw event JSON, and
 * exposes the ad through getAd. The constructor is private, so outside code builds these only
 * through FACTORY, which passes the given adImpl through unchanged.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.verizonmedia.AdImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class AdEventImpl extends VerizonMediaEventBase<VerizonMediaAdEvent> implements VerizonMediaAdEvent {
    public static final VerizonMediaAdEventFactory<VerizonMediaAdEvent> FACTORY = new VerizonMediaAdEventFactory<VerizonMediaAdEvent>() {
        @Override
        public VerizonMediaAdEvent createEvent(JavaScriptBridge javaScriptBridge, EventDefinition<VerizonMediaAdEvent, AdImpl> eventDefinition, JSONObject jsonObject, AdImpl adImpl) {
            return new AdEventImpl(eventDefinition, DateSerializer.parseDate(jsonObject), adImpl);
        }
    };

    /**
     * getAd exposes this through the public VerizonMediaAd interface, so callers never see the
     * internal type.
     */
    private AdImpl ad;

    @Override
    public VerizonMediaAd getAd() {
        return ad;
    }

    private AdEventImpl(EventType type, Date timeStamp, AdImpl ad) {
        super(type, timeStamp);
        this.ad = ad;
    }
}

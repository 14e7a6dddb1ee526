/*
 * Works out which ad in an AdListImpl an incoming event refers to, and wraps that ad in a
 * timestamped event. FACTORY reads "uid" from the event JSON, scans the list in index order for
 * the first AdImpl with the same uid, and builds the event with that ad, or with null when none
 * matches.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.verizonmedia.AdImpl;
import com.valsafen.android.internal.verizonmedia.AdListImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class AdListEventImpl extends VerizonMediaEventBase<VerizonMediaAdListEvent> implements VerizonMediaAdListEvent {
    public static final VerizonMediaAdListEventFactory<VerizonMediaAdListEvent> FACTORY = new VerizonMediaAdListEventFactory<VerizonMediaAdListEvent>() {
        @Override
        public VerizonMediaAdListEvent createEvent(JavaScriptBridge bridge, EventDefinition<VerizonMediaAdListEvent, AdListImpl> eventDefinition, JSONObject jsonObject, AdListImpl adListImpl) {
            //find based on json uid property
            EventContext eventContext = new EventContext(jsonObject);
            AdImpl ad = null;
            // The linear scan stops at the first match. For example, uids 5, 7 and 9 with an event
            // uid of 7 select index 1. An empty list or no match leaves ad null, and getAd then
            // returns null.
            for (int i = 0; i < adListImpl.length(); i++) {
                // Every list item must be an AdImpl, or this cast throws ClassCastException.
                AdImpl temp = (AdImpl) adListImpl.getItem(i);
                if (temp.getUid() == eventContext.getLong("uid")) {
                    ad = temp;
                    break;
                }
            }
            return new AdListEventImpl(eventDefinition, DateSerializer.parseDate(jsonObject), ad);
        }
    };
    private AdImpl verizonMediaAdImpl;

    @Override
    public VerizonMediaAd getAd() {
        return verizonMediaAdImpl;
    }

    private AdListEventImpl(EventType<VerizonMediaAdListEvent> type, Date timeStamp, AdImpl ad) {
        super(type, timeStamp);
        this.verizonMediaAdImpl = ad;
    }
}

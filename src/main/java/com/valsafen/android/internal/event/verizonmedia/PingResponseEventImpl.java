/*
 * Builds a response event for a ping reply and keeps the reply as JSON text rather than as a typed
 * object. FACTORY extracts the nested "response" object from the event JSON, serializes it with
 * toString, and stores that string with a timestamp parsed from the outer JSON.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingResponseEvent;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

import java.util.Date;

import org.json.JSONObject;

public class PingResponseEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaPingResponseEvent {
    public static final VerizonMediaEventFactory<VerizonMediaPingResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPingResponseEvent>() {
        @Override
        public VerizonMediaPingResponseEvent createEvent(JavaScriptBridge bridge, EventDefinition<VerizonMediaPingResponseEvent, VerizonMediaImpl> eventDefinition, JSONObject jsonObject, VerizonMediaImpl verizonMediaImpl) {
            EventContext eventContext = new EventContext(jsonObject);
            JSONObject jsonResponse = eventContext.getJSONObject("response");
            // toString produces the compact JSON text of the nested object, for example {"a":1},
            // which getResponse hands back for callers to parse themselves.
            return new PingResponseEventImpl(eventDefinition, DateSerializer.parseDate(jsonObject), jsonResponse.toString());
        }
    };
    /**
     * Holds JSON text, not a parsed structure.
     */
    private String response;

    @Override
    public String getResponse() {
        return response;
    }

    private PingResponseEventImpl(EventType<VerizonMediaPingResponseEvent> type, Date timeStamp, String response) {
        super(type, timeStamp);
        this.response = response;
    }
}

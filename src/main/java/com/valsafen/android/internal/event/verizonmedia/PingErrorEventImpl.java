/*
 * Builds a response event that carries the error text reported for a ping. FACTORY reads the
 * "error" field from the event JSON through EventContext and stores it as a plain string, together
 * with a timestamp parsed from the same JSON. The message gets no further parsing.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingErrorEvent;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

import java.util.Date;

import org.json.JSONObject;

public class PingErrorEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaPingErrorEvent {
    public static final VerizonMediaEventFactory<VerizonMediaPingErrorEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPingErrorEvent>() {
        @Override
        public VerizonMediaPingErrorEvent createEvent(JavaScriptBridge bridge, EventDefinition<VerizonMediaPingErrorEvent, VerizonMediaImpl> eventDefinition, JSONObject jsonObject, VerizonMediaImpl verizonMediaImpl) {
            EventContext eventContext = new EventContext(jsonObject);
            // The error is kept word for word as a string; how an absent field is handled is left
            // to EventContext.getString.
            String error = eventContext.getString("error");
            return new PingErrorEventImpl(eventDefinition, DateSerializer.parseDate(jsonObject), error);
        }
    };
    /**
     * getError returns this unchanged.
     */
    private String error;

    @Override
    public String getError() {
        return error;
    }

    private PingErrorEventImpl(EventType<VerizonMediaPingErrorEvent> type, Date timeStamp, String error) {
        super(type, timeStamp);
        this.error = error;
    }
}

/*
 * Turns a raw preplay event JSON into a response event whose payload is typed by the kind of
 * stream. FACTORY extracts the nested "response" object and reads its "type" field. It maps that
 * field through VerizonMediaPreplayResponseType.from, then deserializes the same object with
 * SourceJson into either LivePreplayResponseImpl or VodPreplayResponseImpl. The timestamp comes
 * from the outer event JSON, and callers see the payload through the shared
 * VerizonMediaPreplayBaseResponse interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPreplayResponseEvent;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.verizonmedia.responses.LivePreplayResponseImpl;
import com.valsafen.android.internal.verizonmedia.responses.PreplayResponseImpl;
import com.valsafen.android.internal.verizonmedia.responses.VodPreplayResponseImpl;

import java.util.Date;

import org.json.JSONObject;

public class PreplayResponseEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaPreplayResponseEvent {
    public static final VerizonMediaEventFactory<VerizonMediaPreplayResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPreplayResponseEvent>() {
        @Override
        public VerizonMediaPreplayResponseEvent createEvent(JavaScriptBridge bridge, EventDefinition<VerizonMediaPreplayResponseEvent, VerizonMediaImpl> eventDefinition, JSONObject jsonObject, VerizonMediaImpl verizonMediaImpl) {
            EventContext eventContext = new EventContext(jsonObject);
            JSONObject jsonResponse = eventContext.getJSONObject("response");
            // Stays null unless a handled type is found, so getResponse can return null.
            PreplayResponseImpl preplayResponse = null;
            // The type is read from the nested response object, not from the event itself, so a
            // second EventContext wraps jsonResponse.
            VerizonMediaPreplayResponseType preplayType = VerizonMediaPreplayResponseType.from(new EventContext(jsonResponse).getString("type"));
            // Switching on a null enum throws NullPointerException, so an unrecognized or absent
            // type skips deserialization and leaves preplayResponse null.
            if (preplayType != null) {
                // There is no default branch, so any constant other than LIVE or VOD also leaves
                // the response null. For example, a LIVE type deserializes into
                // LivePreplayResponseImpl.
                switch (preplayType) {
                    case LIVE:
                        preplayResponse = SourceJson.fromJson(jsonResponse.toString(), LivePreplayResponseImpl.class);
                        break;
                    case VOD:
                        preplayResponse = SourceJson.fromJson(jsonResponse.toString(), VodPreplayResponseImpl.class);
                        break;
                }
            }
            return new PreplayResponseEventImpl(eventDefinition, DateSerializer.parseDate(jsonObject), preplayResponse);
        }
    };
    private PreplayResponseImpl response;

    @Override
    public VerizonMediaPreplayBaseResponse getResponse() {
        return response;
    }

    private PreplayResponseEventImpl(EventType<VerizonMediaPreplayResponseEvent> type, Date timeStamp, PreplayResponseImpl response) {
        super(type, timeStamp);
        this.response = response;
    }
}

/*
 * Converts a raw asset-info event JSON into a typed response event. FACTORY pulls the nested
 * "response" object out of the event through EventContext, deserializes its text into an
 * AssetInfoResponseImpl with SourceJson, and pairs it with a timestamp parsed from the outer event
 * JSON. Callers see the result through the public VerizonMediaAssetInfoResponse interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAssetInfoResponseEvent;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.verizonmedia.responses.AssetInfoResponseImpl;

import java.util.Date;

import org.json.JSONObject;

public class AssetInfoResponseEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaAssetInfoResponseEvent {
    public static final VerizonMediaEventFactory<VerizonMediaAssetInfoResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaAssetInfoResponseEvent>() {
        @Override
        public VerizonMediaAssetInfoResponseEvent createEvent(JavaScriptBridge bridge, EventDefinition<VerizonMediaAssetInfoResponseEvent, VerizonMediaImpl> eventDefinition, JSONObject jsonObject, VerizonMediaImpl verizonMediaImpl) {
            EventContext eventContext = new EventContext(jsonObject);
            // Only the nested "response" object is deserialized; the outer event JSON is used only
            // for the timestamp.
            JSONObject responseJson = eventContext.getJSONObject("response");
            // The JSONObject is turned back into a string because SourceJson.fromJson takes text
            // plus the target class, here AssetInfoResponseImpl.
            AssetInfoResponseImpl assetInfoResponse = SourceJson.fromJson(responseJson.toString(), AssetInfoResponseImpl.class);
            return new AssetInfoResponseEventImpl(eventDefinition, DateSerializer.parseDate(jsonObject), assetInfoResponse);
        }
    };
    /**
     * Parsed once at construction; getResponse returns this same instance on every call.
     */
    private AssetInfoResponseImpl response;

    @Override
    public VerizonMediaAssetInfoResponse getResponse() {
        return response;
    }

    private AssetInfoResponseEventImpl(EventType<VerizonMediaAssetInfoResponseEvent> type, Date timeStamp, AssetInfoResponseImpl response) {
        super(type, timeStamp);
        this.response = response;
    }
}

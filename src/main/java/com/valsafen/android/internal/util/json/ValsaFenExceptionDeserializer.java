/*
 * Rebuilds a ValsaFenException from JSON, or a ContentProtectionException for content-protection
 * errors. The "code" value decides the category and therefore the returned type. A "cause" object
 * is turned into an exception first so that it can be passed to the constructor. Numeric and
 * string fields are read through EventContext, which is built from the object's JSON text.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.error.ErrorCategory;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.internal.util.json.parser.EventContext;

import java.lang.reflect.Type;

/**
 * Deserializer to parse ValsaFenException and subtypes.
 */
public class ValsaFenExceptionDeserializer implements JsonDeserializer<ValsaFenException> {

    public ValsaFenExceptionDeserializer() {}

    @Override
    public ValsaFenException deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();

        Exception cause = null;

        JsonObject causeObject = object.getAsJsonObject("cause");
        // A cause holding both "code" and "category" becomes a nested ValsaFenException, at
        // whatever depth it is nested. A cause with only "message" becomes a plain Exception. Any
        // other cause is dropped.
        if (causeObject != null) {
            // The "category" key only marks a structured cause. The category actually used always
            // comes from the code, through ErrorCategory.fromCode below.
            if (causeObject.has("code") && causeObject.has("category")) {
                cause = deserialize(causeObject, ValsaFenException.class, context);
            } else if (causeObject.has("message")) {
                // For example, a cause of {"message":"timeout"} becomes new Exception("timeout"),
                // with no cause of its own.
                cause = new Exception(causeObject.get("message").getAsString());
            }
        }

        EventContext eventContext = new EventContext(object.toString());
        ErrorCode errorCode = ErrorCode.fromId(eventContext.getInt("code"));
        String message = eventContext.getString("message");

        ErrorCategory category = ErrorCategory.fromCode(errorCode);
        // Any ErrorCategory value not listed here throws JsonParseException instead of producing a
        // generic exception.
        switch (category) {
            case MEDIA:
            case MANIFEST:
            case NETWORK:
            case SOURCE:
            case SUBTITLE:
            case LICENSE:
            case CONFIGURATION:
                return new ValsaFenException(errorCode, message, cause);
            case CONTENT_PROTECTION:
                return buildContentProtectionException(errorCode, message, cause, eventContext);
            default:
                throw new JsonParseException("Can't parse the error.");
        }
    }

    /**
     * url, statusText and response become null when absent. status and systemCode are read without
     * a presence check, so what happens when either key is absent depends on EventContext.getInt.
     */
    private ContentProtectionException buildContentProtectionException(ErrorCode errorCode, String message, Exception cause, EventContext eventContext) {
        String url = eventContext.has("url") ? eventContext.getString("url") : null;
        int status = eventContext.getInt("status");
        String statusText = eventContext.has("statusText") ? eventContext.getString("statusText") : null;
        String response = eventContext.has("response") ? eventContext.getString("response") : null;
        int systemCode = eventContext.getInt("systemCode");

        return new ContentProtectionException(errorCode, message, cause, url, status, statusText, response, systemCode);
    }
}

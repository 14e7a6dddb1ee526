/*
 * Rebuilds a DefaultResponse from a JSON object whose "request" value is itself a JSON string
 * holding a serialized Request. That string is parsed a second time and handed straight to a
 * private RequestJsonAdapter. Headers, body, url, status and statusText are read from the outer
 * object.
 */
package com.valsafen.android.internal.util.json;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.contentprotection.DefaultResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class ResponseDeserializer implements JsonDeserializer<Response> {

    private final RequestJsonAdapter requestDeserializer = new RequestJsonAdapter();

    public ResponseDeserializer() {}

    @Override
    public Response deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();

        JsonParser parser = new JsonParser();
        // The request arrives as a string, not as a nested object, so it must be parsed into a
        // tree before the adapter can read its keys.
        JsonElement requestJson = parser.parse(object.get("request").getAsString());
        Request request = requestDeserializer.deserialize(requestJson.getAsJsonObject(), Request.class, context);

        Map<String,String> headers = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> set = object.get("headers").getAsJsonObject().entrySet();
        for(Map.Entry<String, JsonElement> entry : set) {
            headers.put(
                    entry.getKey(),
                    entry.getValue().getAsString()
            );
        }

        // Every key read in this method is required: an absent key makes get return null, and the
        // chained call then throws.
        byte[] body = Base64.decode(object.get("body").getAsString(), Base64.DEFAULT);

        return new DefaultResponse(
                request,
                object.get("url").getAsString(),
                object.get("status").getAsInt(),
                object.get("statusText").getAsString(),
                headers,
                body
        );
    }
}

/*
 * Converts a content-protection Request to and from a JSON object with url, method, headers and
 * body keys, with the body carried as a Base64 string. ResponseDeserializer also calls deserialize
 * directly for the request nested inside a response, so any change to the key names here affects
 * both paths.
 */
package com.valsafen.android.internal.util.json;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.RequestMethod;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class RequestJsonAdapter implements JsonSerializer<Request>, JsonDeserializer<Request> {

    public RequestJsonAdapter() {}

    @Override
    public JsonElement serialize(Request source, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("url", source.getUrl());
        // The method is written with toString and read back with valueOf after upper-casing. A
        // round trip therefore needs toString to produce the constant's name in some letter case:
        // "post" still becomes POST.
        object.addProperty("method", source.getMethod().toString());

        JsonObject headers = new JsonObject();
        for (Map.Entry<String, String> entry : source.getHeaders().entrySet()) {
            headers.addProperty(entry.getKey(), entry.getValue());
        }
        object.add("headers", headers);

        // Base64.DEFAULT output includes padding and line breaks, and decoding with the same flag
        // accepts them.
        object.addProperty("body", Base64.encodeToString(source.getBody(), Base64.DEFAULT));
        return object;
    }

    @Override
    public Request deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();

        Request request = new Request(object.get("url").getAsString());
        // All four keys are required: JsonObject.get returns null for an absent key, and the
        // chained call then throws.
        request.setMethod(RequestMethod.valueOf(object.get("method").getAsString().toUpperCase()));

        Map<String, String> headers = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> set = object.get("headers").getAsJsonObject().entrySet();

        for(Map.Entry<String, JsonElement> entry : set) {
            // Each header value must be a JSON primitive, because getAsString throws for an object
            // or an array.
            headers.put(
                    entry.getKey(),
                    entry.getValue().getAsString()
            );
        }
        request.setHeaders(headers);

        byte[] body = Base64.decode(object.get("body").getAsString(), Base64.DEFAULT);
        request.setBody(body);

        return request;
    }
}

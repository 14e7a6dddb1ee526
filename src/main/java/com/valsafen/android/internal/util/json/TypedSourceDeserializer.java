/*
 * Decides which TypedSource class a JSON object is read as. VERIZONMEDIA gives a
 * VerizonMediaSource. NONE, an absent integration key, or a string that SourceIntegration.from
 * maps to null all read the object as TypedSource.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.internal.source.SourceIntegration;

import java.lang.reflect.Type;

/**
 * Deserializes a TypedSource, picking the concrete type from its "integration" field.
 */
class TypedSourceDeserializer implements JsonDeserializer<TypedSource> {

    public TypedSourceDeserializer() {}

    @Override
    public TypedSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.getAsJsonObject().has("integration")) {
            SourceIntegration integration = SourceIntegration.from(json.getAsJsonObject().get("integration").getAsString());
            if (integration != null) {
                switch (integration) {
                    case VERIZONMEDIA: return (VerizonMediaSource) parse(json.toString(), VerizonMediaSource.class);
                    case NONE: return (TypedSource) parse(json.toString(), TypedSource.class);
                    // Reached by any SourceIntegration constant other than the two handled above.
                    default: throw new JsonParseException("Deserializer NOT implemented");
                }
            }
        }
        return (TypedSource) parse(json.toString(), TypedSource.class);
    }

    /**
     * Calls SourceJson with the TypedSource deserializer disabled, so the nested Gson fills the
     * class without re-entering this deserializer. The other adapters stay registered, so
     * VerizonMediaSourceAdapter still builds a VerizonMediaSource.
     */
    private Object parse(String json, Class x) {
        return SourceJson.fromJson(json, x, false);
    }
}

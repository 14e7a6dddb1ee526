/*
 * Chooses the SSAI description type from the required "integration" string. YOSPACE is read
 * reflectively by a plain Gson. GOOGLE_DAI is re-serialized to a string and passed through
 * SourceJson, whose registered GoogleDaiConfigurationDeserializer then picks the VOD or live
 * subtype.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.ssai.SsaiIntegration;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;

import java.lang.reflect.Type;

class SsaiDescriptionDeserializer implements JsonDeserializer<SsaiDescription> {

    private static Gson gson = new Gson();

    public SsaiDescriptionDeserializer() {}

    @Override
    public SsaiDescription deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.getAsJsonObject().has("integration")) {
            throw new JsonParseException("Integration does not exist");
        }

        SsaiIntegration ssaiIntegration = SsaiIntegration.from(json.getAsJsonObject().get("integration").getAsString());
        if (ssaiIntegration == null) {
            throw new JsonParseException("SSAI Integration does not exist");
        }
        switch (ssaiIntegration) {
            case YOSPACE: return gson.fromJson(json, YoSpaceDescription.class);
            // Going through SourceJson gives the nested call the full adapter set. The shared
            // plain gson would skip GoogleDaiConfigurationDeserializer and its choice of subtype.
            case GOOGLE_DAI: return SourceJson.fromJson(json.getAsJsonObject().toString(), GoogleDaiConfiguration.class);
            default: throw new JsonParseException("Deserializer NOT implemented");
        }
    }
}

/*
 * Picks the Google DAI configuration class from the required "availabilityType" string: VOD maps
 * to GoogleDaiVodConfiguration, LIVE maps to GoogleDaiLiveConfiguration, and anything else throws
 * JsonParseException. A plain Gson with no custom adapters fills the chosen class reflectively, so
 * this deserializer is not entered again for the subtype.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiLiveConfiguration;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiVodConfiguration;

import java.lang.reflect.Type;

class GoogleDaiConfigurationDeserializer implements JsonDeserializer<GoogleDaiConfiguration> {

    private static Gson gson = new Gson();

    public GoogleDaiConfigurationDeserializer() {}

    @Override
    public GoogleDaiConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Unlike the DRM deserializer, an absent key is an error here, because there is no default
        // type to fall back to.
        if (!json.getAsJsonObject().has("availabilityType")) {
            throw new JsonParseException("AvailabilityType does not exist");
        }
        StreamType availabilityType = StreamType.from(json.getAsJsonObject().get("availabilityType").getAsString());
        if (availabilityType == null) {
            throw new JsonParseException("StreamType does not exist");
        }
        switch (availabilityType) {
            case VOD: return gson.fromJson(json, GoogleDaiVodConfiguration.class);
            case LIVE: return gson.fromJson(json, GoogleDaiLiveConfiguration.class);
            // Reached by any StreamType constant other than VOD and LIVE.
            default: throw new JsonParseException("Deserializer NOT implemented");
        }
    }
}

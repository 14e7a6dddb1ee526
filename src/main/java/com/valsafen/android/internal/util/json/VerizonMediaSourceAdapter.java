/*
 * Maps a VerizonMediaSource to JSON and back, using an "id" key that holds either an array of
 * asset ids or an external-id object. deserialize inspects the shape of id to pick a Builder
 * constructor, then applies the optional keys to the builder. serialize starts from a reflective
 * tree of the source and renames keys so that its output matches what deserialize reads.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaAssetType;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaExternalId;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaPingConfiguration;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;

import java.lang.reflect.Type;
import java.util.HashMap;

public class VerizonMediaSourceAdapter implements JsonSerializer<VerizonMediaSource>, JsonDeserializer<VerizonMediaSource> {

    /**
     * A plain Gson with no adapters, so serializing src or reading nested values never re-enters
     * this adapter.
     */
    private static Gson gson = new Gson();

    @Override
    public VerizonMediaSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Returns null instead of throwing when id is absent, or when an id object lacks userId.
        if (!object.has("id")) {
            return null;
        }
        VerizonMediaSource.Builder builder = null;
        if (object.get("id").isJsonObject()) {
            if (!object.get("id").getAsJsonObject().has("userId")) {
                return null;
            }

            VerizonMediaExternalId externalId = gson.fromJson(object.get("id"), VerizonMediaExternalId.class);
            builder = new VerizonMediaSource.Builder(externalId);
        } else {
            // Anything that is not an object is taken as an array, so a string or number id makes
            // getAsJsonArray throw IllegalStateException.
            JsonArray jsonArray = object.get("id").getAsJsonArray();
            String[] ids = gson.fromJson(jsonArray, String[].class);
            builder = new VerizonMediaSource.Builder(ids);
        }
        if (object.has("assetType")) {
            builder.assetType(VerizonMediaAssetType.from(object.get("assetType").getAsString()));
        }
        if (object.has("preplayParameters")) {
            JsonObject parametersObject = object.getAsJsonObject("preplayParameters");
            HashMap<String,String> parameters = new HashMap<>();
            for (String key : parametersObject.keySet()) {
                // Every value is stored as a string, so a number 5 becomes "5".
                String value = parametersObject.get(key).getAsString();
                if (value == null) {
                    value = "";
                }
                parameters.put(key, value);
            }
            builder.parameters(parameters);
        }
        if (object.has("contentProtected")) {
            builder.contentProtected(object.get("contentProtected").getAsBoolean());
        }
        if (object.has("ping")) {
            builder.ping(gson.fromJson(object.get("ping"), VerizonMediaPingConfiguration.class));
        }

        return builder.build();
    }

    @Override
    public JsonElement serialize(VerizonMediaSource src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = gson.toJsonTree(src).getAsJsonObject();
        // Exactly one id form is written: assetIds when set, otherwise externalId. Either one is
        // moved under id so that deserialize finds it.
        if (src.getAssetIds() != null) {
            object.add("id", object.get("assetIds"));
            object.remove("assetIds");
        } else {
            object.add("id", object.get("externalId"));
            object.remove("externalId");
        }
        if (src.getParameters() != null) {
            // The map is serialized through SourceJson rather than the plain gson. It replaces the
            // reflective parameters key, under the preplayParameters name that deserialize reads.
            object.add("preplayParameters", SourceJson.toJsonTree(src.getParameters()));
            object.remove("parameters");
        }
        return object;
    }
}

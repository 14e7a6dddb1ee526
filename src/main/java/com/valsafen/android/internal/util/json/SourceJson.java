/*
 * Wraps Gson so that callers convert objects to and from JSON with this package's adapters
 * applied. Each public method builds a new Gson through createGson and decides only whether the
 * TypedSource deserializer is added. It is added when the value being written is a
 * SourceDescription or the requested class is exactly SourceDescription, and the four-argument
 * fromJson lets a caller choose directly.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.internal.util.MapBackedData;

/**
 * Utility class to use Gson together with the adapters of the source package.
 * Every call builds a Gson instance with all adapters registered.
 */
public class SourceJson {

    /**
     * Hierarchy registrations also cover subclasses, whereas the Request, Response and
     * GoogleDaiConfiguration registrations match only their exact type. Gson consults exact-type
     * adapters before hierarchy ones, so asking for GoogleDaiConfiguration, which is itself an
     * SsaiDescription, reaches GoogleDaiConfigurationDeserializer instead of looping back into
     * SsaiDescriptionDeserializer.
     */
    private static Gson createGson(boolean typedSourceDeserializer) {
        GsonBuilder gson =
                new GsonBuilder()
                .registerTypeHierarchyAdapter(MapBackedData.class, new MapConstructedAdapter())
                .registerTypeHierarchyAdapter(DRMConfiguration.class, new DRMConfigurationDeserializer())
                .registerTypeHierarchyAdapter(SsaiDescription.class, new SsaiDescriptionDeserializer())
                .registerTypeHierarchyAdapter(VerizonMediaSource.class, new VerizonMediaSourceAdapter())
                .registerTypeHierarchyAdapter(VerizonMediaAssetInfoResponse.class, new VerizonMediaAssetInfoDeserializer())
                .registerTypeAdapter(GoogleDaiConfiguration.class, new GoogleDaiConfigurationDeserializer())
                .registerTypeHierarchyAdapter(ValsaFenException.class, new ValsaFenExceptionDeserializer())
                .registerTypeAdapter(Request.class, new RequestJsonAdapter())
                .registerTypeAdapter(Response.class, new ResponseDeserializer())
                .disableHtmlEscaping();

        // The TypedSource deserializer is left out when the flag is false, so
        // TypedSourceDeserializer can call back with false and have TypedSource read reflectively
        // rather than by itself again.
        if (typedSourceDeserializer) {
            gson = gson.registerTypeHierarchyAdapter(TypedSource.class, new TypedSourceDeserializer());
        }

        return gson.create();
    }

    public static JsonElement toJsonTree(Object src) {
        // specially decide if our adapter needs extra info.
        return createGson(src instanceof SourceDescription).toJsonTree(src);
    }

    public static String toJson(final Object src) {
        // specially decide if our adapter needs extra info.
        return createGson(src instanceof SourceDescription).toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> typeOfSrc) {
        // specially decide if our adapter needs extra info.
        return createGson(typeOfSrc.equals(SourceDescription.class)).fromJson(json, typeOfSrc);
    }

    public static <T> T fromJson(String json, Class<T> typeOfSrc, boolean typedSourceDeserializer) {
        return createGson(typedSourceDeserializer).fromJson(json, typeOfSrc);
    }
}

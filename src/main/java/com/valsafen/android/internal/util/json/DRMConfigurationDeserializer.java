/*
 * Turns a JSON object into the concrete DRMConfiguration subtype named by its "integration"
 * string, and falls back to DRMPreIntegrationConfiguration when that key is absent. SourceJson
 * registers this class as a hierarchy adapter, so Gson calls deserialize for any declared
 * DRMConfiguration type. Each branch then reads the fields reflectively through a plain Gson that
 * has no custom adapters.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.preintegration.AxinomDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.AzureDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.ConaxDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMTodayConfiguration;
import com.valsafen.android.api.source.drm.preintegration.IrdetoConfiguration;
import com.valsafen.android.api.source.drm.preintegration.KeyOSDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.VudrmDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;

import java.lang.reflect.Type;

class DRMConfigurationDeserializer implements JsonDeserializer<DRMConfiguration> {

    /**
     * A bare Gson with no registered adapters, shared by all instances. Each target class is
     * itself a DRMConfiguration, so reading it through a Gson that has this deserializer
     * registered would call deserialize again for the same object.
     */
    private static Gson gson = new Gson();

    public DRMConfigurationDeserializer() {}

    @Override
    public DRMConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException for an element that is not a JSON object,
        // such as an array or a primitive.
        if (json.getAsJsonObject().has("integration")) {
            DRMIntegrationId drmIntegration = DRMIntegrationId.from(json.getAsJsonObject().get("integration").getAsString());
            // A value for which DRMIntegrationId.from yields null fails the whole parse, unlike an
            // absent key, which falls back to the base type below.
            if (drmIntegration == null) {
                throw new JsonParseException("DRM Integration does not exist");
            }
            switch (drmIntegration) {
                case TITANIUM: return gson.fromJson(json, TitaniumDRMConfiguration.class);
                case VUDRM: return gson.fromJson(json, VudrmDRMConfiguration.class);
                case KEYOS: return gson.fromJson(json, KeyOSDRMConfiguration.class);
                case CONAX: return gson.fromJson(json, ConaxDRMConfiguration.class);
                case DRMTODAY: return gson.fromJson(json, DRMTodayConfiguration.class);
                case IRDETO: return gson.fromJson(json, IrdetoConfiguration.class);
                case XSTREAM: return gson.fromJson(json, XstreamConfiguration.class);
                case AXINOM: return gson.fromJson(json, AxinomDRMConfiguration.class);
                case AZURE: return gson.fromJson(json, AzureDRMConfiguration.class);
                // CUSTOM reads into the same base type as the case with no integration key.
                case CUSTOM: return gson.fromJson(json,  DRMPreIntegrationConfiguration.class);
                // Reached by any DRMIntegrationId constant not listed in the cases above.
                default: throw new JsonParseException("Deserializer NOT implemented");
            }
        }
        return gson.fromJson(json, DRMPreIntegrationConfiguration.class);
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a Verizon Media source (not in this build).
package com.valsafen.android.api.source.verizonmedia;

import com.valsafen.android.api.source.TypedSource;
import java.util.Map;

public class VerizonMediaSource extends TypedSource {
    private final String[] assetIds;
    private final VerizonMediaExternalId externalId;
    private final VerizonMediaAssetType assetType;
    private final Map<String, String> parameters;
    private final boolean contentProtected;
    private final VerizonMediaPingConfiguration ping;

    private VerizonMediaSource(Builder builder) {
        super(null, false);
        assetIds = builder.assetIds;
        externalId = builder.externalId;
        assetType = builder.assetType;
        parameters = builder.parameters;
        contentProtected = builder.contentProtected;
        ping = builder.ping;
    }

    public String[] getAssetIds() {
        return assetIds;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public static class Builder {
        private String[] assetIds;
        private VerizonMediaExternalId externalId;
        private VerizonMediaAssetType assetType;
        private Map<String, String> parameters;
        private boolean contentProtected;
        private VerizonMediaPingConfiguration ping;

        public Builder(VerizonMediaExternalId externalId) {
            this.externalId = externalId;
        }

        public Builder(String[] assetIds) {
            this.assetIds = assetIds;
        }

        public Builder assetType(VerizonMediaAssetType assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder parameters(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder contentProtected(boolean contentProtected) {
            this.contentProtected = contentProtected;
            return this;
        }

        public Builder ping(VerizonMediaPingConfiguration ping) {
            this.ping = ping;
            return this;
        }

        public VerizonMediaSource build() {
            return new VerizonMediaSource(this);
        }
    }
}

// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: one stream of a source: its
// URL and how it is read.
package com.valsafen.android.api.source;

import com.valsafen.android.api.source.ssai.SsaiDescription;

public class TypedSource {
    private final String src;
    private final boolean hlsDateRange;

    private SsaiDescription ssai;

    protected TypedSource(String src, boolean hlsDateRange) {
        this.src = src;
        this.hlsDateRange = hlsDateRange;
    }

    public String getSrc() {
        return src;
    }

    public SsaiDescription getSsai() {
        return ssai;
    }

    /** Whether the stream's EXT-X-DATERANGE tags become a date-range text track. */
    public boolean isHlsDateRange() {
        return hlsDateRange;
    }

    public static class Builder {
        private String src;
        private boolean hlsDateRange;

        public static Builder typedSource() {
            return new Builder();
        }

        public Builder src(String src) {
            this.src = src;
            return this;
        }

        public Builder hlsDateRange(boolean hlsDateRange) {
            this.hlsDateRange = hlsDateRange;
            return this;
        }

        public TypedSource build() {
            return new TypedSource(src, hlsDateRange);
        }
    }
}

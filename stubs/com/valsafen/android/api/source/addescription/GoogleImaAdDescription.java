// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: an ad from an ad server's VAST
// tag URL, at a time offset.
package com.valsafen.android.api.source.addescription;

public class GoogleImaAdDescription implements AdDescription {
    private final String src;
    private final String backupSrc;
    private String timeOffset;

    public GoogleImaAdDescription(String src) {
        this(src, null);
    }

    public GoogleImaAdDescription(String src, String backupSrc) {
        this.src = src;
        this.backupSrc = backupSrc;
    }

    public String getSources() {
        return src;
    }

    public String getBackupSources() {
        return backupSrc;
    }

    /** "start" (a pre-roll), or null: the ad plays as soon as it can. */
    public String getTimeOffset() {
        return timeOffset;
    }

    public static class Builder {
        private final GoogleImaAdDescription ad;

        private Builder(String src) {
            ad = new GoogleImaAdDescription(src);
        }

        public static Builder googleImaAdDescription(String src) {
            return new Builder(src);
        }

        public Builder timeOffset(String timeOffset) {
            ad.timeOffset = timeOffset;
            return this;
        }

        public GoogleImaAdDescription build() {
            return ad;
        }
    }
}

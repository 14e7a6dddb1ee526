// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: what the player plays: its
// streams, poster and ads.
package com.valsafen.android.api.source;

import com.valsafen.android.api.source.addescription.AdDescription;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SourceDescription {
    private final List<TypedSource> sources;
    private final String poster;
    private final List<AdDescription> ads;

    private SourceDescription(List<TypedSource> sources, String poster, List<AdDescription> ads) {
        this.sources = sources;
        this.poster = poster;
        this.ads = ads;
    }

    /** A source of one stream, given by its URL. */
    public SourceDescription(String src) {
        this(Collections.singletonList(TypedSource.Builder.typedSource().src(src).build()), null, Collections.<AdDescription>emptyList());
    }

    public List<TypedSource> getSources() {
        return sources;
    }

    public String getPoster() {
        return poster;
    }

    public List<AdDescription> getAds() {
        return ads;
    }

    public static class Builder {
        private final List<TypedSource> sources;
        private String poster;
        private List<AdDescription> ads = Collections.emptyList();

        private Builder(TypedSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        public static Builder sourceDescription(TypedSource... sources) {
            return new Builder(sources);
        }

        public Builder poster(String poster) {
            this.poster = poster;
            return this;
        }

        public Builder ads(AdDescription... ads) {
            this.ads = Arrays.asList(ads);
            return this;
        }

        public SourceDescription build() {
            return new SourceDescription(sources, poster, ads);
        }
    }
}

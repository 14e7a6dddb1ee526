// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: sources made from others.
package com.valsafen.android.internal.source;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.addescription.AdDescription;
import java.util.ArrayList;
import java.util.List;

public class SourceFactory {
    private SourceFactory() {
    }

    /** The source with the given typed source replaced by one that plays the given URL. */
    public static SourceDescription create(SourceDescription source, TypedSource replaced, String src) {
        List<TypedSource> sources = new ArrayList<>();
        for (TypedSource typedSource : source.getSources()) {
            sources.add(typedSource == replaced ? TypedSource.Builder.typedSource().src(src).build() : typedSource);
        }
        return SourceDescription.Builder.sourceDescription(sources.toArray(new TypedSource[0]))
                .poster(source.getPoster())
                .ads(source.getAds().toArray(new AdDescription[0]))
                .build();
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the kind of media a source is, as cast metadata names it.
package com.valsafen.android.api.source.metadata;

import com.google.android.gms.cast.MediaMetadata;

public enum ChromecastMetadataType {
    GENERIC(MediaMetadata.MEDIA_TYPE_GENERIC),
    MOVIE(MediaMetadata.MEDIA_TYPE_MOVIE),
    TV_SHOW(MediaMetadata.MEDIA_TYPE_TV_SHOW),
    MUSIC_TRACK(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK),
    PHOTO(MediaMetadata.MEDIA_TYPE_PHOTO);

    private final int nativeType;

    ChromecastMetadataType(int nativeType) {
        this.nativeType = nativeType;
    }

    public int getNativeType() {
        return nativeType;
    }

    /** The type of a name such as "movie" or "tv-show", or null. */
    public static ChromecastMetadataType fromName(String name) {
        for (ChromecastMetadataType type : values()) {
            if (type.name().replace('_', '-').equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}

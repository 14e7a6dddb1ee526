// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the configuration a player view starts with.
package com.valsafen.android.internal.util;

import android.content.Context;
import android.util.AttributeSet;
import com.valsafen.android.api.ValsaFenConfig;

public final class ConfigResolver {
    private ConfigResolver() {
    }

    /** The configuration given in code; a view inflated from a layout gets the defaults. */
    public static ValsaFenConfig resolve(Context context, ValsaFenConfig config, AttributeSet attrs) {
        return config != null ? config : new ValsaFenConfig();
    }
}

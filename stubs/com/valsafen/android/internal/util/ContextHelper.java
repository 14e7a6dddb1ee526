// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: keeps the application context.
package com.valsafen.android.internal.util;

import android.content.Context;

public final class ContextHelper {
    private static Context appContext;

    private ContextHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}

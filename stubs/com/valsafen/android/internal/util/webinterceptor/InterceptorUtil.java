// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the URL of the player page, which the web view never fetches (it is
// answered on the device).
package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;

public class InterceptorUtil {
    private static final String PLAYER_PAGE = "https://appassets.androidplatform.net/valsafen/player.html";

    private InterceptorUtil() {
    }

    public static Uri getPlayerUri(String page) {
        return Uri.parse(page != null ? page : PLAYER_PAGE);
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the tags that load the player page's scripts and styles by URL.
package com.valsafen.android.internal.util;

import java.util.List;

public final class ResourceReader {
    private ResourceReader() {
    }

    public static String readScript(String url) {
        return "<script type=\"text/javascript\" src=\"" + url + "\"></script>";
    }

    public static String readScripts(List<String> urls) {
        StringBuilder tags = new StringBuilder();
        for (String url : urls) {
            tags.append(readScript(url));
        }
        return tags.toString();
    }

    public static String readStyle(String url) {
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + url + "\">";
    }

    public static String readStyles(List<String> urls) {
        StringBuilder tags = new StringBuilder();
        for (String url : urls) {
            tags.append(readStyle(url));
        }
        return tags.toString();
    }
}

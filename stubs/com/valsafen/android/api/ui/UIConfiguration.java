// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the player's user interface settings.
package com.valsafen.android.api.ui;

public interface UIConfiguration {
    String getLanguage();
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the core of the app-wide player state.
package com.valsafen.android.internal.app;

public class AppCore {
}

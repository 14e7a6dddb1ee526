// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the web view of a destroyed player was asked for.
package com.valsafen.android.internal;

public class InternalException extends Exception {
}

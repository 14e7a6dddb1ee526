// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: thrown when a destroyed player view is used.
package com.valsafen.android.api;

public class ValsaFenDestroyedException extends RuntimeException {
}

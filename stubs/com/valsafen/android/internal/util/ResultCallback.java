// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: receives one result.
package com.valsafen.android.internal.util;

public interface ResultCallback<T> {
    void onResult(T result);
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: runs work on the main thread.
package com.valsafen.android.internal.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread.");
        }
    }

    public static void postToMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runOrPostToMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }
}

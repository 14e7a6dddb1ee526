// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the activity in front, if any (none is tracked here).
package com.valsafen.android.internal.activity;

import android.app.Activity;

public class ActivityProvider {
    private static final ActivityProvider INSTANCE = new ActivityProvider();
    private Activity activity;

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }
}

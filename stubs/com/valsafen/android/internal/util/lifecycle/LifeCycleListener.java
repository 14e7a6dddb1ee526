// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: told when the host activity pauses and resumes.
package com.valsafen.android.internal.util.lifecycle;

public interface LifeCycleListener {
    void onTPVActivityPause();

    void onTPVActivityResume();
}

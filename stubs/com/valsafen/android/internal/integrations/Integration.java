// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an integration the player sets up, resets on a new source and destroys.
package com.valsafen.android.internal.integrations;

public interface Integration {
    void setup();

    void reset();

    void destroy();

    boolean isEnabled();

    boolean isSourceChangeDependent();

    boolean shouldResumeAfterBackground();
}

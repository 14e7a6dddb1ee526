// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an object whose events come from the page under a JavaScript reference.
package com.valsafen.android.internal.event;

public interface InternalEventDispatcher<E> {
    String getJsRef();

    BaseEventDispatcher getPlayerEventDispatcher();
}

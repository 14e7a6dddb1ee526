// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an event of Yospace (not in this build).
package com.valsafen.android.api.event.yospace;

import com.valsafen.android.api.event.Event;

public interface YospaceEvent<E extends YospaceEvent<E>> extends Event<E> {
}

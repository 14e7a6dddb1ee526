// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an event of casting.
package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.event.Event;

public interface ChromecastEvent<E extends ChromecastEvent<E>> extends Event<E> {
}

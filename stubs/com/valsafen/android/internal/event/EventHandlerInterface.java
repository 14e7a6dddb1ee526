// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: what listeners and processors of events have in common.
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;

public interface EventHandlerInterface<E extends Event> {
}

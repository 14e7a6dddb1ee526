// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a handler the SDK runs before the listeners, with the event's JSON.
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.internal.util.json.parser.EventContext;

public interface EventProcessor<T extends Event> extends EventHandlerInterface<T> {
    void handle(T event, EventContext eventContext);
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the event types of one kind of dispatcher, by name.
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventTypeRegistry<E extends Event, D> {
    private final Map<String, EventDefinition<? extends E, D>> definitions = new LinkedHashMap<>();

    public <T extends E> EventType<T> register(EventDefinition<T, D> definition) {
        definitions.put(definition.getName(), definition);
        return definition;
    }
}

// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an event type by name, with the factory that makes its events from
// their JSON and the page's processor function for it.
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.JavaScriptBridge;
import org.json.JSONObject;

public class EventDefinition<E extends Event, D> implements EventType<E> {
    public interface Factory<E extends Event, D> {
        E createEvent(JavaScriptBridge bridge, EventDefinition<E, D> eventDefinition, JSONObject json, D dispatcher);
    }

    private final String name;
    private final Factory<E, D> eventFactory;
    private final String jsEventProcessorFunc;

    public EventDefinition(String name, Factory<E, D> eventFactory) {
        this(name, eventFactory, "undefined");
    }

    public EventDefinition(String name, Factory<E, D> eventFactory, String jsEventProcessorFunc) {
        this.name = name;
        this.eventFactory = eventFactory;
        this.jsEventProcessorFunc = jsEventProcessorFunc;
    }

    @Override
    public String getName() {
        return name;
    }

    public Factory<E, D> getEventFactory() {
        return eventFactory;
    }

    public String getJsEventProcessorFunc() {
        return jsEventProcessorFunc;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): the
// listeners of one object (player, ads, track, list or cue), by event type.
package com.valsafen.android.standin;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventDispatcher {
    private final Map<EventType<?>, List<EventListener<?>>> listeners = new HashMap<>();

    public <E> void add(EventType<E> type, EventListener<? super E> listener) {
        List<EventListener<?>> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public <E> void remove(EventType<E> type, EventListener<? super E> listener) {
        List<EventListener<?>> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Listeners may add or remove listeners while the event is handed out. */
    @SuppressWarnings("unchecked")
    public <E extends Event> void dispatch(EventType<E> type, E event) {
        List<EventListener<?>> list = listeners.get(type);
        if (list == null) {
            return;
        }
        for (EventListener<?> listener : new ArrayList<>(list)) {
            ((EventListener<E>) listener).handleEvent(event);
        }
    }
}

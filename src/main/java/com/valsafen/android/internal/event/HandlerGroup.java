/*
 * Holds the handlers one dispatcher has registered, grouped by event type, each type in a
 * copy-on-write list. Handlers are added and removed per type and read back as snapshot copies. A
 * type can also be looked up by the name string that arrives from JavaScript.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class HandlerGroup<E extends Event, EL extends EventHandlerInterface> {
    private final InternalEventDispatcher<? super E> dispatcher;
    /**
     * Lists stay in the map after their last handler is removed; hasListeners treats an empty list
     * as absent.
     */
    private final Map<EventType, CopyOnWriteArrayList<EL>> listeners = new HashMap<>();

    public HandlerGroup(InternalEventDispatcher<? super E> dispatcher) {
        this.dispatcher = dispatcher;
    }

    public List<EL> getListeners(EventType<E> type) {
        List<EL> typeListeners = listeners.get(type);
        if (typeListeners == null) {
            return new ArrayList<>();
        }
        // Returns a copy, so callers can iterate while handlers are added or removed.
        return new ArrayList<>(typeListeners);
    }

    public void removeListener(EventType<E> type, EL listener) {
        List<EL> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void addListener(EventType<E> type, EL listener) {
        // A missing or empty list is replaced by a fresh one before the handler is added.
        if (!hasListeners(type)) {
            listeners.put(type, new CopyOnWriteArrayList<>());
        }
        listeners.get(type).add(listener);
    }

    public <E extends Event> boolean hasListeners(EventType<E> type) {
        return listeners.get(type) != null && listeners.get(type).isEmpty() == false;
    }

    public InternalEventDispatcher<? super E> getDispatcher() {
        return dispatcher;
    }

    /**
     * Linear scan that returns the first registered type whose name equals the string, or null; a
     * type whose list has been emptied still matches.
     */
    public EventType<E> findType(String eventType) {
        for (EventType type : listeners.keySet()) {
            if (type.getName().equals(eventType)) {
                return type;
            }
        }
        return null;
    }
}

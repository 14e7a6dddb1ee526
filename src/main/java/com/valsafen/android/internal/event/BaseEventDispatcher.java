/*
 * Keeps per-dispatcher registries of Java event listeners and event processors, keyed by each
 * dispatcher's JS reference, and tells a subclass when a JS-side listener must be added or
 * removed. A JS-side listener is added only when an event type gets its first handler of either
 * kind for a dispatcher. It is removed only when neither kind has a handler left for that type.
 * Events arrive from JavaScript through handleEvent, are posted to the main thread, and are parsed
 * from JSON by the event type's factory. Processors then run before listeners. Subclasses supply
 * the three script operations.
 */
package com.valsafen.android.internal.event;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.utils.ThreadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseEventDispatcher {

    public final JavaScriptBridge javaScript;

    /**
     * Maps a dispatcher JS reference to the group holding that dispatcher's listeners per event
     * type.
     */
    @SuppressLint("UseSparseArrays")
    public final Map<String, HandlerGroup<? extends Event, EventListener>> eventListenersMap;

    @SuppressLint("UseSparseArrays")
    public final Map<String, HandlerGroup<? extends Event, EventProcessor>> eventProcessorsMap;

    public BaseEventDispatcher(JavaScriptBridge javaScript) {
        this.javaScript = javaScript;
        eventListenersMap = new HashMap<>();
        eventProcessorsMap = new HashMap<>();
    }

    /**
     * JavaScript interface methods are called off the main thread, so lookup, parsing and every
     * handler call are posted to the main thread, where the maps are otherwise used.
     */
    @JavascriptInterface
    public void handleEvent(String dispatcherId, String eventType, String jsonData) {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                final HandlerGroup group = BaseEventDispatcher.this.findHandler(dispatcherId, eventType);
                // Neither map knows this type name for the dispatcher, so the event is dropped.
                if (group == null) {
                    return;
                }
                // findHandler checks the processor group first, so the definition may come from
                // either map; both hold the same EventType object for a given name.
                EventDefinition eventDefinition = (EventDefinition) group.findType(eventType);
                Event event = parseEvent(eventDefinition, group.getDispatcher(), jsonData);
                // A null event from parseEvent is ignored by dispatchEvent.
                dispatchEvent(dispatcherId, event, jsonData);
            }
        });
    }

    /**
     * Creates the dispatcher's group on first use. The JS-side listener is added before the
     * handler is stored, because isUnregistered must see the state from before this handler is
     * counted; swapping the steps would mean the JS listener is never added.
     */
    private <E extends Event, D extends InternalEventDispatcher<? super E>, EH extends EventHandlerInterface<? extends Event>> void addHandler(D dispatcher, EventType<E> eventType, EH handler, Map<String, HandlerGroup<? extends Event, EH>> handlerGroupMap) {
        String jsRef = dispatcher.getJsRef();
        if (handlerGroupMap.get(jsRef) == null) {
            handlerGroupMap.put(jsRef, new HandlerGroup<>(dispatcher));
        }
        if (isUnregistered(dispatcher, eventType)) {
            EventDefinition eventDefinition = (EventDefinition) eventType;
            addListener(jsRef, eventDefinition);
        }
        ((HandlerGroup) handlerGroupMap.get(jsRef)).addListener(eventType, handler);
    }

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void addEventListener(D dispatcher, EventType<E> eventType, EventListener<? super E> eventListener) {
        addHandler(dispatcher, eventType, eventListener, eventListenersMap);
    }

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void addEventProcessor(D dispatcher, EventType<E> eventType, EventProcessor eventProcessor) {
        addHandler(dispatcher, eventType, eventProcessor, eventProcessorsMap);
    }

    /**
     * Does nothing if the listener map has no handler of this type. Otherwise it removes the
     * listener and drops the JS-side listener only when no listener or processor is left for the
     * type.
     */
    public <E extends Event, D extends InternalEventDispatcher<? super E>> void removeEventListener(D dispatcher, EventType<E> eventType, EventListener<? super E> eventListener) {
        String jsRef = dispatcher.getJsRef();
        HandlerGroup eventHandlerHandlerGroup = eventListenersMap.get(dispatcher.getJsRef());
        HandlerGroup eventProcessorHandlerGroup = eventProcessorsMap.get(dispatcher.getJsRef());

        if (eventHandlerHandlerGroup == null || !eventHandlerHandlerGroup.hasListeners(eventType)) {
            return;
        }

        eventHandlerHandlerGroup.removeListener(eventType, eventListener);

        if (!eventHandlerHandlerGroup.hasListeners(eventType)
                && (eventProcessorHandlerGroup == null || !eventProcessorHandlerGroup.hasListeners(eventType))) {
            removeListener(jsRef, eventType);
        }
    }

    /**
     * Mirrors removeEventListener with the roles of the two maps swapped.
     */
    public <E extends Event, D extends InternalEventDispatcher<? super E>> void removeEventProcessor(D dispatcher, EventType<E> eventType, EventProcessor eventProcessor) {
        String jsRef = dispatcher.getJsRef();
        HandlerGroup eventHandlerHandlerGroup = eventListenersMap.get(dispatcher.getJsRef());
        HandlerGroup eventProcessorHandlerGroup = eventProcessorsMap.get(dispatcher.getJsRef());

        if (eventProcessorHandlerGroup == null || !eventProcessorHandlerGroup.hasListeners(eventType)) {
            return;
        }

        eventProcessorHandlerGroup.removeListener(eventType, eventProcessor);

        if ((eventHandlerHandlerGroup != null && eventHandlerHandlerGroup.hasListeners(eventType)) || eventProcessorHandlerGroup.hasListeners(eventType)) {
            return;
        }

        removeListener(jsRef,  eventType);
    }

    /**
     * Drops both of the dispatcher's groups and removes all of its JS-side listeners in one script
     * call.
     */
    public void removeDispatcher(InternalEventDispatcher dispatcher) {
        eventListenersMap.remove(dispatcher.getJsRef());
        eventProcessorsMap.remove(dispatcher.getJsRef());
        removeAllListeners(dispatcher.getJsRef());
    }

    /**
     * Processors each get a fresh EventContext built from the raw JSON, while listeners get only
     * the parsed event. getListeners returns copies, so handlers may add or remove handlers during
     * dispatch without disturbing the loop.
     */
    public void dispatchEvent(final String dispatcherId, final Event event, final String jsonData) {
        if (event == null) {
            return;
        }

        final HandlerGroup group = eventProcessorsMap.get(dispatcherId);
        if (group != null) {
            runProcessors(event, group.getListeners(event.getType()), jsonData);
        }

        final HandlerGroup group2 = eventListenersMap.get(dispatcherId);
        if (group2 != null) {
            notifyListeners(event, group2.getListeners(event.getType()));
        }
    }

    private Event parseEvent(EventDefinition eventDefinition, InternalEventDispatcher<?> dispatcher, String jsonData) {
        // A payload equal to the text undefined produces no event.
        if ("undefined".equals(jsonData)) {
            return null;
        }

        EventContext ctx = new EventContext(jsonData);
        return eventDefinition.getEventFactory().createEvent(javaScript, eventDefinition, ctx.getData(), dispatcher);
    }

    /**
     * Returns the group that has a type of this name, checking processors before listeners, or
     * null if neither has one.
     */
    public HandlerGroup findHandler(String jsRef, String eventType) {
        HandlerGroup group = eventProcessorsMap.get(jsRef);
        if (group != null && group.findType(eventType) != null) {
            return group;
        }

        group = eventListenersMap.get(jsRef);
        if (group != null && group.findType(eventType) != null) {
            return group;
        }
        return null;
    }

    private <E extends Event> void notifyListeners(E event, List<EventListener<? super E>> eventHandlers) {
        if (eventHandlers == null) {
            return;
        }

        for (EventListener<? super E> handler : eventHandlers) {
            handler.handleEvent(event);
        }
    }

    private <E extends Event> void runProcessors(E event, List<EventProcessor<? super E>> eventProcessors, String jsonData) {
        if (eventProcessors == null) {
            return;
        }

        for (EventProcessor<? super E> eventProcessor : eventProcessors) {
            eventProcessor.handle(event, new EventContext(jsonData));
        }
    }

    /**
     * True when neither map holds a handler of this type for the dispatcher, the condition under
     * which no JS-side listener has been added yet.
     */
    private <E extends Event, D extends InternalEventDispatcher<? super E>> boolean isUnregistered(D dispatcher, EventType<E> eventType) {
        HandlerGroup eventHandlerHandlerGroup = eventListenersMap.get(dispatcher.getJsRef());
        HandlerGroup eventProcessorHandlerGroup = eventProcessorsMap.get(dispatcher.getJsRef());
        return ((eventHandlerHandlerGroup == null || !eventHandlerHandlerGroup.hasListeners(eventType)) &&
                (eventProcessorHandlerGroup == null || !eventProcessorHandlerGroup.hasListeners(eventType)));
    }

    /**
     * Keys are copied to arrays first so that entries can be removed while iterating; a dispatcher
     * present in both maps gets removeAllListeners twice.
     */
    public void clearAll() {
        String[] ids = eventListenersMap.keySet().toArray(new String[0]);
        for (String dispatcherId : ids) {
            eventListenersMap.remove(dispatcherId);
            removeAllListeners(dispatcherId);
        }

        String[] ids2 = eventProcessorsMap.keySet().toArray(new String[0]);
        for (String dispatcherId : ids2) {
            eventProcessorsMap.remove(dispatcherId);
            removeAllListeners(dispatcherId);
        }
    }

    /**
     * Called by addHandler only for the first handler of a type, whether listener or processor.
     */
    public abstract void addListener(String jsRef, EventDefinition eventDefinition);

    /**
     * Called only after the last listener and processor of a type are gone.
     */
    public abstract void removeListener(String jsRef, EventType eventType);

    /**
     * Used by removeDispatcher and clearAll to drop every JS-side listener of one dispatcher.
     */
    public abstract void removeAllListeners(String jsRef);
}

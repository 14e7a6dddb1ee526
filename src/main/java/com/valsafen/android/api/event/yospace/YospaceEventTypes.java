/*
 * Declares the single Yospace event type, registered into a static registry that getRegistry hands
 * out. Unlike the VR definitions, this one is built from only a name and a factory, with no
 * processor string.
 */
package com.valsafen.android.api.event.yospace;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.yospace.SessionChangedEventFactory;
import com.valsafen.android.internal.yospace.YospaceImpl;

public class YospaceEventTypes {

    /**
     * Must stay above SESSIONCHANGED, because static fields initialize top to bottom.
     */
    private static final EventTypeRegistry<YospaceEvent, YospaceImpl> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<YospaceEvent, YospaceImpl> getRegistry() {
        return YospaceEventTypes.registry;
    }

    /**
     * An event fired when the Yospace session changed.
     */
    public static final EventType<SessionChangedEvent> SESSIONCHANGED =
            YospaceEventTypes.registry.register(new EventDefinition<>("sessionchanged", SessionChangedEventFactory.FACTORY));

}

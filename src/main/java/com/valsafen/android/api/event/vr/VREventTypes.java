/*
 * Declares the VR event types as static constants, each made by registering an EventDefinition
 * with one shared registry that getRegistry returns. Each definition pairs an event name with the
 * factory for that event class and a processor string. The registry field must stay above the
 * constants, because static fields initialize in textual order and registration needs the registry
 * to exist.
 */
package com.valsafen.android.api.event.vr;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.vr.DirectionChangeEventFactory;
import com.valsafen.android.internal.event.vr.StateChangeEventFactory;
import com.valsafen.android.internal.event.vr.StereoChangeEventFactory;
import com.valsafen.android.internal.vr.VrImpl;

public class VREventTypes {

    private static final EventTypeRegistry<VREvent, VrImpl> registry = new EventTypeRegistry<>();

    /**
     * Returns the same instance the constants were registered into, so callers see all three types
     * once the class has been loaded.
     */
    public static EventTypeRegistry<VREvent, VrImpl> getRegistry() {
        return VREventTypes.registry;
    }

    /**
     * An event fired when the direction changed.
     */
    public static final EventType<DirectionChangeEvent> DIRECTIONCHANGE =
            VREventTypes.registry.register(new EventDefinition<>("directionchange", DirectionChangeEventFactory.FACTORY,
                    "valsafenEventProcessors.vr_DirectionChangeEvent_processor"));

    /**
     * An event fired when the stereo mode changed.
     */
    public static final EventType<StereoChangeEvent> STEREOCHANGE =
            VREventTypes.registry.register(new EventDefinition<>("stereochange", StereoChangeEventFactory.FACTORY,
                    "valsafenEventProcessors.vr_StereoChangeEvent_processor"));

    /**
     * An event fired when the state changed.
     */
    public static final EventType<StateChangeEvent> STATECHANGE =
            VREventTypes.registry.register(new EventDefinition<>("statechange", StateChangeEventFactory.FACTORY,
                    "valsafenEventProcessors.vr_StateChangeEvent_processor"));

}

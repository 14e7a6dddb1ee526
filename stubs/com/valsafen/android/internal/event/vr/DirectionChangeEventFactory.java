// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: makes VR events (VR is not in this build: none is made).
package com.valsafen.android.internal.event.vr;

import com.valsafen.android.api.event.vr.DirectionChangeEvent;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.vr.VrImpl;

public class DirectionChangeEventFactory {
    public static final EventDefinition.Factory<DirectionChangeEvent, VrImpl> FACTORY = (bridge, definition, json, vr) -> null;

    private DirectionChangeEventFactory() {
    }
}

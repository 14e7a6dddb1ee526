// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: makes Yospace events (Yospace is not in this build: none is made).
package com.valsafen.android.internal.event.yospace;

import com.valsafen.android.api.event.yospace.SessionChangedEvent;
import com.valsafen.android.internal.event.EventDefinition;
import com.valsafen.android.internal.yospace.YospaceImpl;

public class SessionChangedEventFactory {
    public static final EventDefinition.Factory<SessionChangedEvent, YospaceImpl> FACTORY = (bridge, definition, json, yospace) -> null;

    private SessionChangedEventFactory() {
    }
}

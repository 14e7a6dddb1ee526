// Stand-in for the video player SDK's public API (its renderer, a WebView running the SDK's own
// JavaScript player, can't be had), written from this app's callers: the ad event types the app
// listens to.
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDefinition;

public final class AdsEventTypes {

    public static final EventType<AdBeginEvent> AD_BEGIN = new EventDefinition<>("adbegin", null);

    public static final EventType<AdEndEvent> AD_END = new EventDefinition<>("adend", null);

    public static final EventType<AdErrorEvent> AD_ERROR = new EventDefinition<>("aderror", null);

    private AdsEventTypes() {
    }
}

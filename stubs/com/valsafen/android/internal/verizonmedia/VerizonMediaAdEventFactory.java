// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: makes Verizon Media events (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.internal.event.EventDefinition;

public interface VerizonMediaAdEventFactory<E extends Event> extends EventDefinition.Factory<E, AdImpl> {
}

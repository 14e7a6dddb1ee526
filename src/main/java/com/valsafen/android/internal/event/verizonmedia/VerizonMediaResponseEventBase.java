/*
 * Raw-typed subclass of VerizonMediaEventBase shared by the ping, asset-info and preplay response
 * events; it only forwards the type and timestamp.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;

import java.util.Date;

public abstract class VerizonMediaResponseEventBase extends VerizonMediaEventBase {

    public VerizonMediaResponseEventBase(EventType type, Date timeStamp) {
        super(type, timeStamp);
    }
}

/*
 * Common superclass for the event types in this package. It binds the self-typed VerizonMediaEvent
 * interface to BasicEvent and passes the type and timestamp straight to BasicEvent's constructor.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

public abstract class VerizonMediaEventBase<E extends VerizonMediaEvent<E>> extends BasicEvent<E> implements VerizonMediaEvent<E> {

    public VerizonMediaEventBase(EventType<E> type, Date timeStamp) {
        super(type, timeStamp);
    }
}

/*
 * Event value that holds only its type and a date, both fixed at construction.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;

import java.util.Date;

public class BasicEvent<E extends Event> implements Event<E> {

    private final EventType<E> type;
    private final Date date;

    public BasicEvent(EventType<E> type, Date date) {
        this.type = type;
        this.date = date;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public EventType<E> getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints the type and date through their own toString forms.
        return "Event{" +
                "type=" + type +
                ", date=" + date +
                '}';
    }
}

/*
 * Exposes three fixed int values as public static fields; the class holds no state and no logic.
 */
package com.rentefen.obs.widget_schedule;

// Resource ids of this module.
public final class WidgetScheduleConstants {

    public static final int barrierId = 2131099686;
    public static final int viewId = 2131099994;
    public static final int competitorId = 2131099998;
}

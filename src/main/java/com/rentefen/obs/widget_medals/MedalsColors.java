package com.rentefen.obs.widget_medals;

/**
 * Colors class for medals
 */
public final class MedalsColors {

    /**
     * These are fixed resource ids; they must match the resource table they are resolved against.
     */
    public static final int primaryColor = 2131099815;
    public static final int accentColor = 2131099998;
}

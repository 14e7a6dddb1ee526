package com.rentefen.obs.widget_medals;

/**
 * String class for medals
 */
public final class MedalsString {

    /**
     * A fixed resource id; it must match the resource table it is resolved against.
     */
    public static final int labelString = 2131951789;
}

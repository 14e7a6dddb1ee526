package com.rentefen.obs.widget_medals;

/**
 * Dimen class for medals
 */
public final class MedalsDimen {

    /**
     * A fixed resource id; it must match the resource table it is resolved against.
     */
    public static final int dimenValue = 2131165893;
}

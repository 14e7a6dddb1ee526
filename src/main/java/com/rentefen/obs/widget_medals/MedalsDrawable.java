package com.rentefen.obs.widget_medals;

/**
 * Drawable class for medals
 */
public final class MedalsDrawable {

    /**
     * A fixed resource id; it must match the resource table it is resolved against.
     */
    public static final int iconDrawable = 2131230947;
}

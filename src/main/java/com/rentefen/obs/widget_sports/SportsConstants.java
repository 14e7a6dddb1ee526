/*
 * Holds two fixed int constants, firstResId and secondResId, for the sports widget code.
 */
package com.rentefen.obs.widget_sports;

public final class SportsConstants {
    public static final int firstResId = 2131099686;

    public static final int secondResId = 2131099998;
}

/*
 * Four public int constants, named for margin and padding sizes, that other code reads directly.
 */
package com.rentefen.obs.widget_videos;

public final class DimenRes {

    public static final int marginSmall = 2131165892;
    public static final int marginMedium = 2131165893;
    public static final int marginLarge = 2131165897;
    public static final int paddingSmall = 2131165900;
}

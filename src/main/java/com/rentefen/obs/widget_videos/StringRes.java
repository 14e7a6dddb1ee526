/*
 * A single public int constant, id, in a final class with no other members.
 */
package com.rentefen.obs.widget_videos;

public final class StringRes {

    public static final int id = 2131951973;
}

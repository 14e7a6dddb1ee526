/*
 * Holds one fixed int constant, viewPagerLayout, and nothing else.
 */
package com.rentefen.androidtweaks;

public final class TweaksResIdsF {
	public static final int viewPagerLayout = 2131558435;
}

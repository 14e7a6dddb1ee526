/*
 * Holds two fixed int constants, tweaksNewButton and vertical, whose values differ by one.
 */
package com.rentefen.androidtweaks;

public final class TweaksResIdsE {
	public static final int tweaksNewButton = 2131363426;

	public static final int vertical = 2131363427;
}

/*
 * Holds one fixed int constant, horizontal, and no other members.
 */
package com.rentefen.androidtweaks;

public final class TweaksResIdsD {
	public static final int horizontal = 2131230967;
}

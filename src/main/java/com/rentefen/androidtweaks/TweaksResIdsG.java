/*
 * Holds one fixed int constant, materialMenuButtonDescription, and nothing else.
 */
package com.rentefen.androidtweaks;

public final class TweaksResIdsG {
	public static final int materialMenuButtonDescription = 2131951982;
}

/*
 * Holds one fixed int constant, frameLayoutGroup, and no other members.
 */
package com.rentefen.obs.commonui;

public final class CommonUiResIdsC {
	public static final int frameLayoutGroup = 2130968982;
}

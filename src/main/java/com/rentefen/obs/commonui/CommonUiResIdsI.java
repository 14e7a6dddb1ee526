/*
 * Holds one fixed int constant, commonResourcesInitialized, and nothing else.
 */
package com.rentefen.obs.commonui;

public final class CommonUiResIdsI {
	public static final int commonResourcesInitialized = 2131951973;
}

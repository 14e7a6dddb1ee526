/*
 * Wraps an athlete identifier string in a serializable inline value class, keeping it distinct
 * from plain strings.
 */
package com.rentefen.obs.core.model.general

import java.io.Serializable

@JvmInline
value class AthleteId(val value: String): Serializable

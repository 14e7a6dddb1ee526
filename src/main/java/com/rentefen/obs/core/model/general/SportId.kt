/*
 * Wraps a sport identifier string in a serializable inline value class for type-safe use.
 */
package com.rentefen.obs.core.model.general

import java.io.Serializable

@JvmInline
value class SportId(val value: String): Serializable

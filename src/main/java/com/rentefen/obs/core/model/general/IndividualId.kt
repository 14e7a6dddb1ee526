/*
 * Wraps an individual's identifier string in a serializable inline value class to keep ids typed.
 */
package com.rentefen.obs.core.model.general

import java.io.Serializable

@JvmInline
value class IndividualId(val value: String): Serializable

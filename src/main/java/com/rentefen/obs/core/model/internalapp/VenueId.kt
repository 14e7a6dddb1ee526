/*
 * Typed wrapper for a venue's string id that supports Java serialization.
 */
package com.rentefen.obs.core.model.internalapp

import java.io.Serializable

@JvmInline
value class VenueId(val value: String): Serializable

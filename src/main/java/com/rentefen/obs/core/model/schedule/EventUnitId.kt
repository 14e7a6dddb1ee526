/*
 * Wraps a unit's string id in a serializable inline type, keeping it distinct from other ids.
 */
package com.rentefen.obs.core.model.schedule

import java.io.Serializable

@JvmInline
value class EventUnitId(val value: String) : Serializable

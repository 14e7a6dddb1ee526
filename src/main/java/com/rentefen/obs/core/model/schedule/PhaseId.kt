/*
 * Wraps a phase's string id in a serializable inline type, keeping it distinct from other ids.
 */
package com.rentefen.obs.core.model.schedule

import java.io.Serializable

@JvmInline
value class PhaseId(val value: String) : Serializable

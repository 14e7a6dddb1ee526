/*
 * Wraps a stage identifier string in a serializable value class.
 */
package com.rentefen.obs.core.model.schedule

import java.io.Serializable

@JvmInline value class StageId(val value: String) : Serializable

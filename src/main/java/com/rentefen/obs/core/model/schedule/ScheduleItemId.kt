/*
 * Wraps a schedule item's string identifier in a serializable value class.
 */
package com.rentefen.obs.core.model.schedule

import java.io.Serializable

@JvmInline value class ScheduleItemId(val value: String) : Serializable

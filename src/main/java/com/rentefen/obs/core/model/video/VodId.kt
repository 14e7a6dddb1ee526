/*
 * Wraps a VOD id string in an inline, serializable type kept apart from plain strings.
 */
package com.rentefen.obs.core.model.video

import java.io.Serializable

@JvmInline
value class VodId(val value: String) : Serializable

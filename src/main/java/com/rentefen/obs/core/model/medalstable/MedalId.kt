/*
 * Wraps a medal identifier String in an inline, Serializable value class.
 */
package com.rentefen.obs.core.model.medalstable

import java.io.Serializable

@JvmInline
value class MedalId(val value: String) : Serializable

/*
 * Inline value class giving screen id strings their own type; equality compares the wrapped
 * string.
 */
package com.rentefen.obs.commoncode.util.tracking

@kotlin.jvm.JvmInline
value class TrackedScreenId(val value: String)

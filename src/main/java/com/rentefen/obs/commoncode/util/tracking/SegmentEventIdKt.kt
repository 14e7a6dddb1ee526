/*
 * Inline value class giving event name strings their own type; equality compares the wrapped
 * string.
 */
package com.rentefen.obs.commoncode.util.tracking

@kotlin.jvm.JvmInline
value class SegmentEventId(val value: String)

/*
 * Typed wrapper for timeline marker ids, made Serializable for Java serialization.
 */
package com.rentefen.obs.core.model.video

import java.io.Serializable

@JvmInline
value class TimelineMarkerId(val value: String): Serializable

/*
 * Wraps a raw video session ID string in a serializable inline type.
 */
package com.rentefen.obs.core.model.video

import java.io.Serializable

@JvmInline
value class VideoSessionId(val value: String) : Serializable

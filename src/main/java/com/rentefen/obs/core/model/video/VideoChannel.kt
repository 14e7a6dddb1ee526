/*
 * Identifies a video channel by id; its name may be absent.
 */
package com.rentefen.obs.core.model.video

data class VideoChannel(val id: String, val name: String?)

/*
 * Contract for mapping a video player's error body to a DomainError.
 */
package com.rentefen.obs.data.videoplayer

import com.rentefen.obs.core.model.error.DomainError

interface VideoErrorParser {
    fun parseError(body: String?): DomainError?
}

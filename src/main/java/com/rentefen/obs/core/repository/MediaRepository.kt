/*
 * Declares media downloads that suspend and return Result, plus a cancel call, a Boolean snapshot
 * and a Flow of the downloading state.
 */
package com.rentefen.obs.core.repository

import android.net.Uri
import com.rentefen.obs.core.model.Result
import kotlinx.coroutines.flow.Flow

interface MediaRepository {
    // Suspending downloads
    suspend fun downloadMedia(uri: Uri): Result<Unit>
    suspend fun fetchMediaUri(): Result<Uri>

    // Control
    fun cancelDownload()

    fun isDownloading(): Boolean

    // Observers (StateFlow/Flow)
    fun observeIsDownloading(): Flow<Boolean>
}

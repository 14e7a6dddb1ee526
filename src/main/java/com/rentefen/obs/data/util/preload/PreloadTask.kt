/*
 * Contract for a suspending preload step plus a version check that reports a Result.
 */
package com.rentefen.obs.data.util.preload

import com.rentefen.obs.core.model.Result

interface PreloadTask {
    suspend fun execute()

    suspend fun checkVersion(versionData: VersionCheckData): Result<Unit>
}

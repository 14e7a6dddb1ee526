/*
 * Declares suspending sync and clear calls, an Int type check and a reset.
 */
package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.Result

interface SyncRepository {
    suspend fun syncAll(): Result<Unit>
    fun isTypeSupported(type: Int): Boolean
    suspend fun clearAll()
    fun reset()
}

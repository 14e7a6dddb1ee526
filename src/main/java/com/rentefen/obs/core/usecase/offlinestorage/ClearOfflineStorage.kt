/*
 * Wraps a SyncRepository passed in at construction and has no methods.
 */
package com.rentefen.obs.core.usecase.offlinestorage

import com.rentefen.obs.core.repository.SyncRepository

class ClearOfflineStorage(private val repository: SyncRepository)

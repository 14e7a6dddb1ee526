/*
 * Exposes the selected language as a Flow of String values for callers to observe.
 */
package com.rentefen.obs.core.repository.internalapp

import kotlinx.coroutines.flow.Flow

interface SelectedLanguageRepository {
    fun observeLanguage(): Flow<String>
}

/*
 * Passes on SelectedLanguageRepository's language stream as a Flow of strings, unchanged, on each
 * call to observeMessages.
 */
package com.rentefen.obs.core.usecase.messages

import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository
import kotlinx.coroutines.flow.Flow

class ObserveMessages(private val repository: SelectedLanguageRepository) {

    fun observeMessages(parameter: Unit): Flow<String> {
        return repository.observeLanguage()
    }
}

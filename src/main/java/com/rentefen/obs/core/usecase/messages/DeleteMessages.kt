/*
 * Takes a SelectedLanguageRepository through its constructor and has no body or methods.
 */
package com.rentefen.obs.core.usecase.messages

import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository

class DeleteMessages(private val repository: SelectedLanguageRepository)

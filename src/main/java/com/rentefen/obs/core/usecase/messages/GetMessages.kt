/*
 * Holds a SelectedLanguageRepository but declares no members that use it.
 */
package com.rentefen.obs.core.usecase.messages

import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository

class GetMessages(
    private val repository: SelectedLanguageRepository,
)

package com.rentefen.obs.core.usecase.messages

import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository

class GetMessagesRepositoryA(
    private val repository: SelectedLanguageRepository,
)

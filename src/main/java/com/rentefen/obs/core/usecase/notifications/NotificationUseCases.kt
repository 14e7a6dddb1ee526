package com.rentefen.obs.core.usecase.notifications

import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.PlaceholderRepository

class NotificationUseCases(
    private val repository: PlaceholderRepository,
    private val userRepository: MediaRepository,
)

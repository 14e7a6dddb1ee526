package com.rentefen.obs.core.usecase.tags

import com.rentefen.obs.core.repository.PlaceholderRepository

/**
 * @param notificationsRepository Repository for notification-related operations
 */
class NotificationTagsUseCase(private val notificationsRepository: PlaceholderRepository)

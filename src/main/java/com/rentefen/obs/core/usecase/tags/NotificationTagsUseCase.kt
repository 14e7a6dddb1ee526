package com.rentefen.obs.core.usecase.tags

import com.rentefen.obs.core.repository.NotificationsRepository

/**
 * @param notificationsRepository Repository for notification-related operations
 */
class NotificationTagsUseCase(private val notificationsRepository: NotificationsRepository)

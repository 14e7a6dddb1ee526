/*
 * Holds a NotificationsRepository and a MediaRepository from its constructor and declares no
 * operations of its own.
 */
package com.rentefen.obs.core.usecase.notifications

import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.NotificationsRepository

class NotificationUseCases(
    private val repository: NotificationsRepository,
    private val userRepository: MediaRepository,
)

/*
 * Implements the notifications repository contract on top of a notifications source, which it
 * holds as a private constructor property.
 */
package com.rentefen.obs.data.notifications

import com.rentefen.obs.core.repository.NotificationsRepository

class NotificationsRepositoryImpl(
    private val gateway: NotificationsSource
) : NotificationsRepository

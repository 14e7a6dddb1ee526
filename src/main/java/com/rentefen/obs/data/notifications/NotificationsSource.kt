/*
 * Defines a notifications source as three observable streams (loading state, message list and an
 * optional error text) plus an init hook that takes the Application.
 */
package com.rentefen.obs.data.notifications

import android.app.Application
import com.rentefen.obs.core.model.internalapp.NotificationMessage
import kotlinx.coroutines.flow.Flow

interface NotificationsSource {

    fun observeLoading(): Flow<Boolean>
    fun observeMessages(): Flow<List<NotificationMessage>>
    fun observeErrorMessage(): Flow<String?>
    fun init(application: Application)
}

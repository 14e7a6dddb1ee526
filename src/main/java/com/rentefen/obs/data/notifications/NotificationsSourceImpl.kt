/*
 * Supplies a notifications source whose streams never change. Each flow is a private state flow
 * left at its initial value, so collectors always get false, an empty list and null.
 */
package com.rentefen.obs.data.notifications

import android.app.Application
import com.rentefen.obs.core.model.internalapp.NotificationMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationsSourceImpl : NotificationsSource {

    private val loading = MutableStateFlow(false)
    private val messages = MutableStateFlow<List<NotificationMessage>>(emptyList())
    private val errorMessage = MutableStateFlow<String?>(null)

    /**
     * Returns the state flow itself, typed as Flow, so callers can read it but cannot emit into it
     * without a cast.
     */
    override fun observeLoading(): Flow<Boolean> = loading
    override fun observeMessages(): Flow<List<NotificationMessage>> = messages
    override fun observeErrorMessage(): Flow<String?> = errorMessage
    /**
     * Ignores the Application; there is nothing to set up.
     */
    override fun init(application: Application) {
        // no init required
    }
}

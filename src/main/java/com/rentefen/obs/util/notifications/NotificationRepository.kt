/*
 * Exposes three flows that come directly from a NotificationsSource. It meets the
 * SelectedLanguageRepository contract by passing on the non-null values of one of those flows.
 */
package com.rentefen.obs.util.notifications

import com.rentefen.obs.core.model.internalapp.NotificationMessage
import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.notifications.NotificationsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The logger goes only to BaseRepository; the source is kept for the property initializers.
 */
class NotificationRepository(
    private val messagingGateway: NotificationsSource,
    diagnosticsLogger: DiagnosticsLogger
) : BaseRepository(diagnosticsLogger), SelectedLanguageRepository {

    val notificationsEnabled: Flow<Boolean?> = messagingGateway.observeLoading()

    val messages: Flow<List<NotificationMessage>> = messagingGateway.observeMessages()

    /**
     * Emits only the non-null values of bannerText, and drops nulls from the source.
     */
    override fun observeLanguage(): Flow<String> {
        return bannerText.filterNotNull()
    }

    val bannerText: Flow<String?> = messagingGateway.observeErrorMessage()
}

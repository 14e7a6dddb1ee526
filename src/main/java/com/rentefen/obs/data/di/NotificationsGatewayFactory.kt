package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.notifications.NotificationGateway
import com.rentefen.obs.data.gateway.notifications.NotificationListener
import org.koin.core.definition.Definition

/**
 * Bound as NotificationListener; the service argument is resolved by type.
 */
val NotificationsGatewayFactory: Definition<NotificationListener> = {
    NotificationGateway(
        service = get()
    )
}

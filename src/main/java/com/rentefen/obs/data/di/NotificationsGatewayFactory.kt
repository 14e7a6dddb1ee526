package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.notifications.NotificationGateway
import com.rentefen.obs.data.gateway.notifications.NotificationListener
import org.koin.core.definition.Definition

/**
 * Bound as NotificationListener; the api argument is resolved by type.
 */
val NotificationsGatewayFactory: Definition<NotificationListener> = {
    NotificationGateway(
        api = get()
    )
}

/*
 * Registers with Koin a factory that builds the notification use cases from the notifications and
 * media repositories, creating a new instance per injection.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.NotificationsRepository
import com.rentefen.obs.core.usecase.notifications.NotificationUseCases
import org.koin.core.module.Module
import org.koin.dsl.module

object DidYouKnowUseCaseModule {
    /**
     * Same Module instance as notificationsModule below.
     */
    val module: Module = notificationsModule
}

val notificationsModule = module {
  factory<NotificationUseCases> {
    NotificationUseCases(
      get<NotificationsRepository>(),
      get<MediaRepository>()
    )
  }
}

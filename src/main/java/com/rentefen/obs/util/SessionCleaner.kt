/*
 * Declares a class built from tweaks, configuration, logout, offline storage and notification tag
 * use cases, plus a coroutine scope. Only the scope is kept as a property. The other parameters
 * are plain constructor parameters.
 */
package com.rentefen.obs.util

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.usecase.appsettings.AppConfigurationUseCase
import com.rentefen.obs.core.usecase.offlinestorage.ClearOfflineStorage
import com.rentefen.obs.core.usecase.tags.NotificationTagsUseCase
import com.rentefen.obs.core.usecase.user.auth.LogoutUseCase
import kotlinx.coroutines.CoroutineScope

class SessionCleaner(
    tweaks: AppTweaks,
    clearApplicationToken: AppConfigurationUseCase,
    logoutUser: LogoutUseCase,
    clearOfflineStorage: ClearOfflineStorage,
    clearAllTags: NotificationTagsUseCase,
    private val scope: CoroutineScope
)

/*
 * Backs the main screen by passing through, from injected use cases, the app-configured check, the
 * content-availability stream, localized text lookup and the injected player plugin, and by
 * exposing pending alerts as LiveData. On creation it loads all filter sources and then applies
 * the default filters. refreshData runs the preload task on viewModelScope, so the work is
 * cancelled when the view model is cleared.
 */
package com.rentefen.obs.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.usecase.appsettings.HasLoadedAllDataUseCase
import com.rentefen.obs.core.usecase.messages.ObserveMessages
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.multilanguage.ObserveContentAvailability
import com.rentefen.obs.data.util.preload.PreloadTask
import com.rentefen.obs.util.FilterSourceLoader
import com.npaw.youbora.lib6.plugin.Plugin
import kotlinx.coroutines.launch

class MainViewModel(
    private val isAppConfigured: HasLoadedAllDataUseCase,
    private val getTextContentByIdUseCase: GetLocalizedText,
    private val isContentLanguageChanged: ObserveContentAvailability,
    private val youboraPlugin: Plugin,
    mmAndroidTweaks: AppTweaks,
    filterInitializer: FilterSourceLoader,
    private val preloader: PreloadTask,
    getPendingAlert: ObserveMessages,
) : ViewModel() {

    /**
     * Built once at construction, so every getPendingAlert call returns the same LiveData.
     * asLiveData collects the message flow only while that LiveData has an active observer.
     */
    private val pendingAlert: LiveData<String> = getPendingAlert.observeMessages(Unit).asLiveData()

    init {
        filterInitializer.loadAllSources()
        filterInitializer.applyDefaultFilters()
    }

    fun isAppConfigured() = isAppConfigured.invoke(Unit)

    fun observeLanguageChanged() = isContentLanguageChanged.observeContentAvailability(Unit)

    fun getPendingAlert() = pendingAlert

    fun getContentText(id: String) = getTextContentByIdUseCase.getText(
        ContentParams(id)
    )

    fun getYouboraPlugin(): Plugin = youboraPlugin

    fun refreshData() {
        viewModelScope.launch {
            preloader.execute()
        }
    }
}

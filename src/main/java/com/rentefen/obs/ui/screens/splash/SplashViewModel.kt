/*
 * Decides where the app goes after launch. The initial step is LOGIN when login is required and
 * PRELOAD otherwise. preload() runs a version check in viewModelScope and publishes Loading, then
 * a final ViewState on navigation. On success the target comes from resolveNextScreen; version
 * errors become end-of-life, update-required, or a failure whose form depends on whether language
 * content is loaded.
 */
package com.rentefen.obs.ui.screens.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.usecase.multilanguage.IsContentAvailable
import com.rentefen.obs.core.usecase.user.auth.IsUserAuthenticatedUseCase
import com.rentefen.obs.data.appinstalldata.AppInstallData
import com.rentefen.obs.data.util.preload.PreloadTask
import com.rentefen.obs.data.util.preload.VersionCheckData
import kotlinx.coroutines.launch

class SplashViewModel(
    mmAndroidTweaks: AppTweaks,
    private val preloader: PreloadTask,
    private val appInstallDataHelper: AppInstallData,
    private val isUserLoggedIn: IsUserAuthenticatedUseCase,
    private val hasLoadedLanguageContent: IsContentAvailable,
    private val skipLogin: Boolean,
    private val isForced: Boolean,
    skipConsentOnFirstStart: Boolean,
    skipOnboardingOnFirstStart: Boolean,
    private val consentHelper: ConsentManager
) : ViewModel() {
    /**
     * Computed once at construction and not reassigned here, so a later login does not change it.
     */
    private val _state = MutableLiveData(
        when {
            isLoginRequired() -> InitialStep.LOGIN
            else -> InitialStep.PRELOAD
        }
    )
    val state: LiveData<InitialStep> get() = _state

    private val _navigation = MutableLiveData<ViewState>()
    val navigation: LiveData<ViewState> = _navigation

    /**
     * Login outranks first open, so a logged-out first launch with skipLogin false gives LOGIN
     * rather than CONSENT or ONBOARDING, and a returning logged-in user gets MAIN.
     */
    fun resolveNextScreen(): NextScreen {
        return when {
            isLoginRequired() -> NextScreen.LOGIN
            appInstallDataHelper.isFirstOpen() -> when {
                consentHelper.isConsentRequired() -> NextScreen.CONSENT
                else -> NextScreen.ONBOARDING
            }
            else -> NextScreen.MAIN
        }
    }

    fun isLoginRequired(): Boolean {
        // skipLogin short-circuits, so the auth use case is only called when it is false.
        return !skipLogin && !isUserLoggedIn(Unit)
    }

    fun preload() {
        viewModelScope.launch {
            // Loading is set before the suspending check so observers see progress. Setting value
            // directly works because viewModelScope runs on the main dispatcher.
            _navigation.value = ViewState.Loading
            val checkVersionResult = preloader.checkVersion(
                versionData = VersionCheckData(
                    versionCode = 207,
                    isVersionCheckEnabled = isForced
                )
            )
            // A Result that is neither Success nor Error leaves navigation at Loading.
            val navigation = when (checkVersionResult) {
                is Result.Success -> ViewState.Loaded(resolveNextScreen())
                is Result.Error -> when (checkVersionResult.error) {
                    is DomainError.EOLReached -> ViewState.EndOfLife
                    is DomainError.LowBuildNumber -> ViewState.UpdateRequired
                    else -> {
                        // Other errors carry the DomainError only when language content is
                        // available; without it the generic failure is shown.
                        when (hasLoadedLanguageContent(Unit)) {
                            true -> ViewState.TranslatableFailed(checkVersionResult.error)
                            else -> ViewState.GenericFailed
                        }
                    }
                }
                else -> { ViewState.Loading }
            }
            _navigation.value = navigation
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        /**
         * Finished groups the terminal failures, and Loaded sits outside it, so a check for
         * Finished never matches success.
         */
        sealed class Finished() : ViewState()
        object UpdateRequired : Finished()
        object EndOfLife : Finished()
        data class TranslatableFailed(val error: DomainError) : Finished()
        object GenericFailed : ViewState.Finished()
        data class Loaded(val nextScreen: NextScreen) : ViewState()
    }

    enum class NextScreen { MAIN, ONBOARDING, CONSENT, LOGIN }
    enum class InitialStep { LOGIN, PRELOAD }

}

/*
 * Turns an OpenID redirect URI into an auth state for the redirect activity. A non-null URI
 * updates the user's auth status in a coroutine and then emits LoggedIn with the next screen. A
 * null URI logs the user out and emits LoggedOut at once.
 */
package com.rentefen.obs.ui.screens.login.redirect

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.core.usecase.appsettings.HasLoadedAllDataUseCase
import com.rentefen.obs.core.usecase.user.auth.LogoutUseCase
import com.rentefen.obs.core.usecase.user.auth.UpdateUserAuthStatusUseCase
import com.rentefen.obs.data.appinstalldata.AppInstallData
import kotlinx.coroutines.launch

class OpenIDRedirectViewModel(
    private val isAppConfigured: HasLoadedAllDataUseCase,
    private val logoutUser: LogoutUseCase,
    private val appInstallDataHelper: AppInstallData,
    private val updateUserAuthStatus: UpdateUserAuthStatusUseCase
) :
    ViewModel() {

    private val authState = PendingLiveData<State>()

    fun observeAuthState(): LiveData<State> = authState

    fun handleRedirect(uri: Uri?) {
        uri?.let { updateAuthStatus(it) } ?: logout()
    }

    private fun logout() {
        logoutUser.execute(Unit)
        authState.value = State.LoggedOut
    }

    private fun updateAuthStatus(uri: Uri) {
        // Turn the URL fragment into a query string so its values can be read as query parameters
        val decodedUri = uri.toString().replace("#", "?")
        val uri = decodedUri.toUri()

        viewModelScope.launch {
            // The state is set only after this call returns, so navigation waits for the auth
            // status update.
            updateUserAuthStatus.execute(uri)

            // The checks run in order: an unconfigured app goes to SPLASH even on first open, and
            // ONBOARDING wins over MAIN.
            val nextScreenValue = when {
                !isAppConfigured(Unit) -> NextScreen.SPLASH
                appInstallDataHelper.isFirstOpen() -> NextScreen.ONBOARDING // we should show onboarding
                else -> NextScreen.MAIN
            }
            val newState = State.LoggedIn(nextScreenValue)
            authState.value = newState
        }

    }

    sealed class State {
        data class LoggedIn(val nextScreen: NextScreen) : State()
        object LoggedOut : State()
    }

    enum class NextScreen {
        MAIN, ONBOARDING, SPLASH
    }
}

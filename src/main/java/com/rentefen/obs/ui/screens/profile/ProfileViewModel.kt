/*
 * Holds the profile screen state: a menu list built once on demand, and LiveData for the
 * login/logout button title and for logout outcomes. The screen reads getItems for the list, calls
 * updateTitle to refresh the button text and calls logout when the button is pressed. When someone
 * is logged in, logout ends the session, emits a message and a refreshed title, and may emit a
 * completion event. When nobody is logged in, it emits loginRequired instead.
 */
package com.rentefen.obs.ui.screens.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.auth.IsUserAuthenticatedUseCase
import com.rentefen.obs.core.usecase.user.auth.LogoutUseCase
import tv.obs.ovp.bei.R

class ProfileViewModel(
    private val getTextContentById: GetLocalizedText,
    private val logoutUser: LogoutUseCase,
    private val isUserLoggedIn: IsUserAuthenticatedUseCase,
    val mmAndroidTweaks: AppTweaks,
    val showLoginPrompt: Boolean,
    private val consentHelper: ConsentManager
) : ViewModel() {

    /**
     * Cached after the first getItems call, so the consent check below runs once and a later
     * change in the consent requirement does not alter the list.
     */
    private lateinit var items: List<OptionalIndexedItem>

    // the list is built on first access rather than at construction, so consentHelper is only queried
    // once the items are actually needed
    fun getItems(): List<OptionalIndexedItem> {
        if (!::items.isInitialized) {
            items = mutableListOf<OptionalIndexedItem>(
                ProfileMenuItem(
                    "profile/tweaks",
                    R.id.action_tweaks
                ),
                ProfileMenuHeader("profile/favorites.title"),
                ProfileMenuItem(
                    "profile/favoritesOption.country",
                    R.id.action_choose_favorite_countries
                ),
                ProfileMenuItem(
                    "profile/favoritesOption.sport",
                    R.id.action_choose_favorite_sports
                ),
                ProfileMenuHeader("profile/privacy.title"),
                ProfileMenuItem(
                    "profile/privacyOptions.policy",
                    R.id.navigation_profile_privacy
                ),
                ProfileMenuItem(
                    "profile/privacyOptions.termsAndConditions",
                    R.id.navigation_profile_terms
                )
            ).apply {

                // The consent entry is appended last and only when consent is required, which
                // gives 8 entries instead of 7, headers included.
                if (consentHelper.isConsentRequired()) {
                    add(
                        ProfileMenuItem(
                            "profile/privacyOptions.consent",
                            R.id.navigation_profile_consent
                        )
                    )
                }
            }
        }
        return items
    }

    private val _titleText = MutableLiveData<String>()
    private val _loginRequired = PendingLiveData<Boolean>()
    private val _logoutMessage = PendingLiveData<String>()
    private val _logoutCompleted = PendingLiveData<Boolean>()

    val titleText: LiveData<String>
        get() = _titleText
    val loginRequired: LiveData<Boolean>
        get() = _loginRequired
    val logoutMessage: LiveData<String>
        get() = _logoutMessage
    val logoutCompleted: LiveData<Boolean>
        get() = _logoutCompleted

    fun updateTitle() {
        // The title names the action the button offers: a logged-in user sees the logout text and
        // anyone else the login text.
        val text = if (isUserLoggedIn(Unit)) {
            getTextContentById(ContentParams("profile/logout"))
        } else {
            getTextContentById(ContentParams("profile/login"))
        }
        // Setting value on MutableLiveData must happen on the main thread, so updateTitle and
        // logout must be called from it.
        _titleText.value = text
    }

    fun logout() {
        if (isUserLoggedIn(Unit)) {
            logoutUser(Unit)
            _logoutMessage.value = getTextContentById(ContentParams("profile/userLoggedOut"))
            // Runs after logoutUser so the auth check is made again and the title switches to the
            // login text.
            updateTitle()

            // When showLoginPrompt is true, no completion event is emitted; only the message and
            // the title change.
            if (!showLoginPrompt) {
                _logoutCompleted.value = true
            }

        } else {
            _loginRequired.value = true
        }
    }
}

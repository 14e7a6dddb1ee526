/*
 * Tests the login, OpenID redirect and profile view models and the profile screen against a fake
 * user repository whose sign-in state lives in a field of the test. Calls made through the auth
 * use cases flip or read that field, and the translation fake returns keys. Assertions can
 * therefore name the text key each step should produce. Main-looper work is drained with
 * Robolectric before each state is read.
 */
package com.rentefen.obs.ui

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.Screen
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.englishCopy
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.ui.screens.login.LoginActivity
import com.rentefen.obs.ui.screens.profile.ProfileFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.usecase.appsettings.HasLoadedAllDataUseCase
import com.rentefen.obs.core.usecase.appsettings.HasLoadedAppConfigurationsUseCase
import com.rentefen.obs.core.usecase.appsettings.HasLoadedWidgetConfigsUseCase
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.multilanguage.IsContentAvailable
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.auth.GetAuthUriUseCase
import com.rentefen.obs.core.usecase.user.auth.IsUserAuthenticatedUseCase
import com.rentefen.obs.core.usecase.user.auth.LogoutUseCase
import com.rentefen.obs.core.usecase.user.auth.UpdateUserAuthStatusUseCase
import com.rentefen.obs.data.appinstalldata.AppInstallData
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.login.LoginViewModel
import com.rentefen.obs.ui.screens.login.redirect.OpenIDRedirectViewModel
import com.rentefen.obs.ui.screens.profile.ProfileMenuItem
import com.rentefen.obs.ui.screens.profile.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tv.obs.ovp.bei.R

/**
 * Log in / log out (job 5) and the profile (job 7) through their view models and the app's auth use
 * cases; the user repository answers as signed in or not.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {

    /**
     * Shared sign-in state: the fake below sets, reads and clears it, so it records what the use
     * cases did.
     */
    private var signedIn = false
    /**
     * The handler gets a member name and its arguments. downloadMedia signs in only when the URI
     * has a code query parameter. isDownloading reports the state, and cancelDownload signs out.
     * Any other member fails the test.
     */
    private val user = fake<MediaRepository> { name, args ->
        when (name) {
            "fetchMediaUri" -> Result.Success(Uri.parse("https://login.example/authorize"))
            "downloadMedia" -> Result.Success(Unit).also { signedIn = (args[0] as Uri).getQueryParameter("code") != null }
            "isDownloading" -> signedIn
            "cancelDownload" -> { signedIn = false }
            else -> error("unexpected $name")
        }
    }
    /**
     * Every favourites call succeeds, so logging in or out never fails on favourites.
     */
    private val favourites = fake<FavoriteRepository> { _, _ -> Result.Success(Unit) }
    /**
     * translate returns its first argument, the key itself, so titles and messages below are
     * compared as keys; other members answer null.
     */
    private val texts = GetLocalizedText(fake<LocaleRepository> { name, args ->
        if (name == "translate") args[0] else null
    }.instance)

    /**
     * Collects every emission, including a value already held when it subscribes. The observer is
     * never removed.
     */
    private fun <T> LiveData<T>.values(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list += it } }

    @Test
    fun loginOpensTheAuthorisationPageOrShowsTheError() {
        // tryToLogin runs before subscribing. The collector still receives the value the LiveData
        // holds by then, and anything posted later arrives after the looper idles.
        val states = LoginViewModel(GetAuthUriUseCase(user.instance)).run { tryToLogin(); state.values() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(UiState.Loaded(Uri.parse("https://login.example/authorize")), states.last())

        // Every call fails, so the auth-URI use case gets an error.
        val failing = fake<MediaRepository> { _, _ -> Result.Error(DomainError.UnknownData()) }
        val failed = LoginViewModel(GetAuthUriUseCase(failing.instance)).run { tryToLogin(); state.values() }
        shadowOf(Looper.getMainLooper()).idle()
        // Only the class is compared, since the error's content is not under test.
        assertEquals(UiState.Error::class, failed.last()::class)
    }

    @Test
    fun theRedirectSignsInAndPicksTheNextScreenOrSignsOut() {
        // Captured by the fakes below, so flipping these between redirects changes the next
        // answers.
        var firstOpen = true
        var configured = true
        val install = object : AppInstallData {
            override fun isFirstOpen() = firstOpen
            override fun markAppOpened() { firstOpen = false }
        }
        // Whether the start-up data is there: countries, sports, configurations, copy, widgets
        val loaded = { _: String, _: List<Any?> -> if (configured) true else null }
        // An empty list stands for loaded countries or sports; null stands for nothing loaded.
        val list = { _: String, _: List<Any?> -> if (configured) emptyList<Any>() else null }
        // Combines the five start-up checks. Each boolean fake answers false once configured is
        // off.
        val allLoaded = HasLoadedAllDataUseCase(
            GetCountries(fake<CountryRepository>(list).instance), GetCachedSportsUseCase(fake<SportRepository>(list).instance),
            HasLoadedAppConfigurationsUseCase(fake<AppConfigRepository> { n, a -> loaded(n, a) ?: false }.instance),
            IsContentAvailable(fake<LocaleRepository> { n, a -> loaded(n, a) ?: false }.instance),
            HasLoadedWidgetConfigsUseCase(fake<AppConfigRepository> { n, a -> loaded(n, a) ?: false }.instance)
        )
        // Builds a fresh view model on every call, so no state carries over between redirects. The
        // observer is attached before handleRedirect so the emitted state is caught.
        fun redirect(uri: Uri?): OpenIDRedirectViewModel.State? {
            val viewModel = OpenIDRedirectViewModel(
                allLoaded,
                LogoutUseCase(user.instance, favourites.instance), install,
                UpdateUserAuthStatusUseCase(user.instance, favourites.instance)
            )
            var state: OpenIDRedirectViewModel.State? = null
            viewModel.observeAuthState().observeForever { state = it }
            viewModel.handleRedirect(uri)
            shadowOf(Looper.getMainLooper()).idle()
            return state
        }

        // The authorisation server answers in the fragment: "#code=…" is read as a query
        assertEquals(OpenIDRedirectViewModel.State.LoggedIn(OpenIDRedirectViewModel.NextScreen.ONBOARDING),
            redirect(Uri.parse("tv.obs.ovp.bei://auth#code=abc")))
        // The code in the fragment reached downloadMedia, which signed the user in.
        assertEquals(true, signedIn)
        // Clears the first-open flag, so the next sign-in goes to the main screen instead of
        // onboarding.
        install.markAppOpened()
        assertEquals(OpenIDRedirectViewModel.State.LoggedIn(OpenIDRedirectViewModel.NextScreen.MAIN),
            redirect(Uri.parse("tv.obs.ovp.bei://auth#code=abc")))
        configured = false
        // With start-up data missing, the next screen is the splash screen, even though the app is
        // not on its first open.
        assertEquals(OpenIDRedirectViewModel.State.LoggedIn(OpenIDRedirectViewModel.NextScreen.SPLASH),
            redirect(Uri.parse("tv.obs.ovp.bei://auth#code=abc")))
        // A null URI signs out. Only cancelDownload resets signedIn, so the next assertion shows
        // logout reached the user repository.
        assertEquals(OpenIDRedirectViewModel.State.LoggedOut, redirect(null))
        assertEquals(false, signedIn)
    }

    /**
     * Gives the screen test the English copy.
     */
    @get:Rule
    val locale = LocaleRule(englishCopy())

    @Test
    fun theProfileOpensFromTheToolbarAndAsksASignedOutUserToLogIn() {
        // Answers false to any call.
        val consent = fake<ConsentManager> { _, _ -> false }
        // The module binds the environment string, the consent manager and a profile view model
        // built with showLoginPrompt false.
        val screens = ScreenHost(module {
            single(named(Config.ENVIRONMENT.value)) { "prod" }
            single { consent.instance }
            viewModel {
                ProfileViewModel(GetLocalizedText(get()), LogoutUseCase(user.instance, favourites.instance), IsUserAuthenticatedUseCase(user.instance),
                    AppTweaks(RuntimeEnvironment.getApplication(), emptyList()), false, consent.instance)
            }
        })
        // Opens the profile through the global action; idle lets the fragment be created before it
        // is fetched.
        screens.navController.navigate(R.id.action_global_profile)
        screens.idle()
        val profile = screens.current<ProfileFragment>()
        Screen(listOf(screens.activity)).save("profile")

        // The environment bound as "prod" ends the version line in upper case.
        assertEquals("tv.obs.ovp.bei 1.0.5 (207) PROD", profile.binding.versionText.text.toString())
        // Seven rows with this consent fake.
        assertEquals(7, profile.binding.menu.adapter?.itemCount)
        // signedIn is still false, so the button starts the login activity rather than logging
        // out.
        profile.binding.loginLogoutButton.performClick()
        screens.idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(screens.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun profileLogsOutOrAsksToLogInAndOffersConsentOnlyWhenRequired() {
        // isConsentRequired reads this flag; any other call answers true.
        var consentRequired = false
        val consent = fake<ConsentManager> { name, _ -> if (name == "isConsentRequired") consentRequired else true }
        // Builds a new view model per call so each check starts from the current flags.
        fun profile(showLoginPrompt: Boolean) = ProfileViewModel(
            texts, LogoutUseCase(user.instance, favourites.instance), IsUserAuthenticatedUseCase(user.instance),
            AppTweaks(RuntimeEnvironment.getApplication(), emptyList()), showLoginPrompt, consent.instance
        )

        // Signed in before construction, so the title starts as the logout key.
        signedIn = true
        val signedInProfile = profile(showLoginPrompt = false)
        val title = signedInProfile.titleText.values()
        val message = signedInProfile.logoutMessage.values()
        val completed = signedInProfile.logoutCompleted.values()
        signedInProfile.updateTitle()
        signedInProfile.logout()
        // updateTitle emitted the logout key. After logout() signed the user out, the title
        // switched to the login key.
        assertEquals(listOf("profile/logout", "profile/login"), title)
        assertEquals(listOf("profile/userLoggedOut"), message)
        assertEquals(listOf(true), completed)

        // Signed out: the same button asks for the login screen
        val loginRequired = profile(showLoginPrompt = false).run { loginRequired.values().also { logout() } }
        assertEquals(listOf(true), loginRequired)

        // A new view model per call, so the consent flag is read again each time.
        val menu = { profile(false).getItems().filterIsInstance<ProfileMenuItem>().map { it.navId } }
        assertEquals(false, R.id.navigation_profile_consent in menu())
        consentRequired = true
        // Once consent is required its entry appears, as the last menu item.
        assertEquals(R.id.navigation_profile_consent, menu().last())
    }
}

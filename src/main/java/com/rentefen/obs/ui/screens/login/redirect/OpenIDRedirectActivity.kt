/*
 * Handles the app's OpenID login redirect: it passes the incoming intent URI to
 * OpenIDRedirectViewModel and reacts to the auth state it emits. LoggedIn sends a profile tracking
 * event and opens the screen the view model picked. LoggedOut sends a logout tracking event and
 * closes. The activity observes the state before it hands over the URI.
 */
package com.rentefen.obs.ui.screens.login.redirect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rentefen.obs.commoncode.util.extensions.startActivityTo
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commoncode.util.tracking.WidgetTrackingEvent
import com.rentefen.obs.ui.main.ActivityLauncher
import com.rentefen.obs.ui.screens.onboarding.OnboardingActivity
import com.rentefen.obs.ui.screens.splash.SplashActivity
import com.rentefen.obs.util.tracking.ScreenNames
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class OpenIDRedirectActivity : AppCompatActivity() {

    private val viewModel: OpenIDRedirectViewModel by viewModel()
    private val tracker: TrackingListener by inject()
    private val mainNavigator: ActivityLauncher by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_openid_redirect)

        // Observing comes first so that a LoggedOut state, which handleRedirect sets synchronously
        // when the URI is null, reaches an observer that is already attached.
        viewModel.observeAuthState().observe(this, this::handleAuthState)
        // A missing intent.data is not an error here: the view model treats it as a logout.
        viewModel.handleRedirect(intent.data)
    }

    /**
     * Only LoggedIn navigates onward. LoggedOut is tracked, and the activity
     * finishes.
     */
    private fun handleAuthState(authState: OpenIDRedirectViewModel.State) {
        when (authState) {
            is OpenIDRedirectViewModel.State.LoggedIn -> {
                tracker.trackWidgetEvent(
                    WidgetTrackingEvent(
                        ScreenNames.profile,
                        mapOf("event" to "logged_in")
                    )
                )
                navigateTo(authState.nextScreen)
            }
            is OpenIDRedirectViewModel.State.LoggedOut -> {
                tracker.trackWidgetEvent(
                    WidgetTrackingEvent(
                        ScreenNames.profile,
                        mapOf("event" to "logout")
                    )
                )
                finish()
            }
        }
    }

    /**
     * Onboarding and splash open directly, while the main screen goes through the injected
     * ActivityLauncher.
     */
    private fun navigateTo(nextScreen: OpenIDRedirectViewModel.NextScreen) {
        when (nextScreen) {
            OpenIDRedirectViewModel.NextScreen.ONBOARDING -> startActivityTo(OnboardingActivity::class.java)
            OpenIDRedirectViewModel.NextScreen.MAIN -> mainNavigator.launchMainActivity(this)
            OpenIDRedirectViewModel.NextScreen.SPLASH -> startActivityTo(SplashActivity::class.java)
        }

        // Finishing after the start call takes this redirect screen off the back stack, so Back
        // does not return to it.
        finish()
    }
}

/*
 * Runs the app's startup screen: it watches the view model's initial step and either starts a
 * preload or goes straight to login. Preload results arrive on the navigation LiveData and pass
 * through handleViewState, which shows or dismisses a loading dialog and then either routes to the
 * next screen or shows a blocking error dialog. The error dialog hands back an ErrorKind ordinal,
 * and onAttachFragment maps it to retrying the preload, opening the store or closing the screen.
 * Every route to another screen starts that activity and finishes this one.
 */
package com.rentefen.obs.ui.screens.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.rentefen.androidtweaks.ShakeTweaksTrigger
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.commoncode.util.tracking.ConsentScreen
import com.rentefen.obs.commoncode.util.tracking.ScreenTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.TrackingCategory
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commonui.dialogs.AlertDialog
import com.rentefen.obs.commonui.dialogs.AlertDialog.AlertInfo
import com.rentefen.obs.commonui.extensions.applyToolbarStyle
import com.rentefen.obs.commonui.extensions.showToast
import com.rentefen.obs.commonui.navigation.LoadingHelper
import com.rentefen.obs.commonui.navigation.ToolbarStyle
import com.rentefen.obs.ui.main.ActivityLauncher
import com.rentefen.obs.ui.screens.login.LoginActivity
import com.rentefen.obs.ui.screens.onboarding.OnboardingActivity
import com.rentefen.obs.ui.screens.splash.SplashViewModel.InitialStep
import com.rentefen.obs.ui.screens.splash.SplashViewModel.NextScreen
import com.rentefen.obs.ui.screens.splash.SplashViewModel.ViewState
import com.rentefen.obs.util.tracking.ScreenNames
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class SplashActivity : AppCompatActivity() {

	/**
	 * Only the ordinals of these entries are passed to the dialog as reason codes, so
	 * showFinishedError and onAttachFragment must both use this enum to match them up.
	 */
	private enum class ErrorKind {
		LOAD_ERROR, VERSION, EOL
	}

	@Suppress("unused")
	private val shakeTweaksTrigger by lazy { ShakeTweaksTrigger(applicationContext, lifecycle) }

	val viewModel: SplashViewModel by viewModel()
	private val tracker: TrackingListener by inject()

	protected val screenName = ScreenNames.splash
	private val defaultNavigationMode = ToolbarStyle.BASE
	protected open val navigationMode = defaultNavigationMode
	private val mainNavigator: ActivityLauncher by inject()
	private val consentManager by inject<ConsentManager>()

	/**
	 * Loaded and Finished both dismiss the loading dialog first, so it never stays on screen over
	 * the next activity or the error dialog.
	 */
	private fun handleViewState(loadingHelper: LoadingHelper, viewState: ViewState) {
		when (viewState) {
			is ViewState.Loading -> loadingHelper.showLoadingDialog()
			is ViewState.Loaded -> {
				loadingHelper.dismissLoadingDialog()
				onNextScreen(viewState.nextScreen)
			}
			is ViewState.Finished -> {
				loadingHelper.dismissLoadingDialog()
				showFinishedError(viewState)
			}
		}
	}

	/**
	 * The retry callback is set each time an AlertDialog attaches to this activity, so the dialog
	 * itself only needs to carry the reason code.
	 */
	override fun onAttachFragment(fragment: Fragment) {
		if (fragment is AlertDialog) {
			// The dialog reports back the reason code it was shown with
			fragment.onRetry = { code ->
				when (code) {
					// A load error re-runs the preload, and its new state still reaches the
					// observer that startPreload registered.
					ErrorKind.LOAD_ERROR.ordinal -> viewModel.preload()
					ErrorKind.VERSION.ordinal -> {
						// A required update sends the user to the store and closes this screen, so
						// the app cannot continue on the old version.
						openStore()
						finish()
					}
					ErrorKind.EOL.ordinal -> finish()
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		applyToolbarStyle(window, defaultNavigationMode, navigationMode)

		viewModel.state.observe(this) { step ->
			onInitialStep(step)
		}
	}

	override fun onResume() {
		super.onResume()
		tracker.trackScreen(ScreenTrackingEvent(screenName))
	}

	fun openStore() {
		try {
			// Tries the store app first by combining the store scheme with this app's package name
			// and limiting the intent to the store package; if no such app exists, it falls back
			// to the store's web URL.
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_scheme) + packageName))
			intent.setPackage(getString(R.string.store_package))
			startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_baseUrl) + packageName)))
		}
	}

	private fun onInitialStep(step: InitialStep?) {
		when (step) {
			// A null step is handled like PRELOAD, so startup still loads when the state has no
			// value yet.
			null, InitialStep.PRELOAD -> startPreload()
			InitialStep.LOGIN -> openLogin()
		}
	}

	private fun onNextScreen(nextScreen: NextScreen) {
		when (nextScreen) {
			NextScreen.MAIN -> openMain()
			NextScreen.CONSENT -> consentManager.showConsentDialog(
				ConsentScreen.BANNER,
				this,
				{ showToast(it) },
				{
					// When the consent dialog completes, queued events are flushed only if
					// analytics consent was given; otherwise tracking stops. Onboarding opens in
					// both cases.
					if (consentManager.isEnabled(TrackingCategory.ANALYTICS)) {
						tracker.flush()
					} else {
						tracker.stopTracking()
					}
					openOnboarding()
				}
			)
			NextScreen.ONBOARDING -> openOnboarding()
			NextScreen.LOGIN -> openLogin()
		}
	}

	private fun showFinishedError(state: ViewState.Finished) {
		when (state) {
			is ViewState.TranslatableFailed -> showErrorDialog(reasonCode = ErrorKind.LOAD_ERROR.ordinal)
			is ViewState.GenericFailed -> showErrorDialog(
				title = getString(R.string.error_preload_title),
				reasonCode = ErrorKind.LOAD_ERROR.ordinal
			)
			is ViewState.UpdateRequired -> showErrorDialog(
				title = getString(R.string.error_preload_title),
				reasonCode = ErrorKind.VERSION.ordinal,
				buttonTextId = R.string.go_playstore_title,
				messageId = R.string.error_low_version_number_message
			)
			is ViewState.EndOfLife -> showErrorDialog(
				title = getString(R.string.error_preload_title),
				reasonCode = ErrorKind.EOL.ordinal,
				buttonTextId = android.R.string.ok,
				messageId = R.string.error_eol_message
			)
		}
	}

	private fun showErrorDialog(title: String? = null,
								reasonCode: Int,
								buttonTextId: Int = R.string.button_retry,
								messageId: Int = R.string.error_preload_message) {

		// allowClose is false, so the user must press the single action button, whose label and
		// reason code depend on the error kind.
		val info = AlertInfo(
			message = getString(messageId),
			title = title,
			allowRetry = true,
			allowClose = false,
			secondButtonText = getString(buttonTextId),
			reason = reasonCode
		)

		AlertDialog.show(info, supportFragmentManager)
	}

	fun startPreload() {
		// The loading helper is created for this call and captured by the observer, which uses it
		// to show and dismiss the loading dialog.
		val loadingHelper = LoadingHelper(supportFragmentManager)

		viewModel.navigation.observe(this) { viewState ->
			handleViewState(loadingHelper, viewState)
		}

		// The preload is started only after the observer is registered, so its states are
		// delivered to handleViewState.
		viewModel.preload()
	}

	fun openOnboarding() {
		startActivity(Intent(this, OnboardingActivity::class.java))
		finish()
	}

	open fun openLogin() {
		startActivity(Intent(this, LoginActivity::class.java))
		finish()
	}

	open fun openMain() {
		mainNavigator.launchMainActivity(this)
		finish()
	}
}

/*
 * Login screen that asks the view model for an auth URI and opens it in a Custom Tab. Creating the
 * view starts a login attempt at once, and the Retry button starts another. State updates go to
 * observeLoginState. Loading and Error toggle two containers. Loaded picks the first installed
 * browser that supports Custom Tabs, launches the URI there and finishes the activity.
 */
package com.rentefen.obs.ui.screens.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.showToast
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.databinding.FragmentLoginBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.util.tracking.ScreenNames
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserSelector
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import tv.obs.ovp.bei.R

class LoginFragment : BaseFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {

    private val viewModel: LoginViewModel by viewModel()

    /**
     * Injected by a named qualifier. When true, the toolbar shows a back action, and when false,
     * it shows none.
     */
    private val loginBypassAllowed: Boolean by inject(named(Config.ALLOW_LOGIN_BYPASS.value))

    /**
     * Local display states. They map onto which of the two containers is visible.
     */
    enum class LoginState { TRYING, ERROR }

    override val screenId = ScreenNames.login

    override val menuActions: List<ToolbarOption>
        get() = listOf(
            if (loginBypassAllowed) ToolbarOption.BACK else ToolbarOption.NONE
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners(view)
        observeViewModel()

        viewModel.tryToLogin()

        // The safe calls skip these logos when the current layout has no view with that id.
        view.findViewById<View>(R.id.rhbLogo)?.hide()
        view.findViewById<View>(R.id.olympicsLogo)?.hide()
    }

    private fun bindClickListeners(view: View) {
        binding.retryButton.setOnClickListener(::onLoginClick)

        // Back closes the whole activity, not just this fragment.
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener(::onBackClick)
    }

    private fun onLoginClick(view: View) {
        viewModel.tryToLogin()
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) {
            observeLoginState(it)
        }
    }

    private fun observeLoginState(state: UiState<Uri>) {
        when (state) {
            is UiState.Loading -> showState(LoginState.TRYING)
            is UiState.Error -> showState(LoginState.ERROR)
            is UiState.Loaded -> {
                // Only browsers that report Custom Tab support are kept. The first match is used,
                // in the order the selector returns them.
                val customTabsBrowser = BrowserSelector
                    .getAllBrowsers(requireContext())
                    .firstOrNull { it.useCustomTab }

                // With no such browser, the screen shows the error container and a toast, and
                // Retry can try again.
                if (customTabsBrowser == null) {
                    showState(LoginState.ERROR)

                    showToast(getString(R.string.error_no_supported_browser))
                } else {
                    openCustomTab(state.data, customTabsBrowser)
                }
            }
        }
    }

    private fun openCustomTab(uri: Uri, browser: BrowserDescriptor) {
        val customTabs = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(requireContext(), R.color.base))
                    .build()
            )
            .build()

        customTabs.intent.data = uri
        // Setting the package sends the intent to the chosen browser instead of showing a chooser.
        customTabs.intent.setPackage(browser.packageName)
        customTabs.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(customTabs.intent)
        // The activity finishes right after the launch, so this screen is gone when the user comes
        // back from the browser.
        requireActivity().finish()
    }

    /**
     * The two containers are exclusive: TRYING shows only the first, and ERROR shows only the
     * second.
     */
    private fun showState(state: LoginState) {
        binding.tryLoginContainer.visibility = if (state == LoginState.TRYING) View.VISIBLE else View.GONE
        binding.loginErrorContainer.visibility = if (state == LoginState.ERROR) View.VISIBLE else View.GONE
    }
}

/*
 * Builds the profile screen: a menu list from the view model, an optional link-out button, a
 * login/logout button and a version label. The menu list reports taps to onMenuItemClicked, which
 * navigates, opens URLs, shows the consent dialog or opens the tweaks screen, and records most
 * choices as analytics events. The login/logout button is driven only through view model LiveData:
 * its label comes from titleText, taps always call logout, and the login, logout-message and
 * logout-completed results come back through observers. Observers and listeners are attached in
 * onViewCreated, and the title is refreshed on every resume.
 */
package com.rentefen.obs.ui.screens.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.extensions.startActivitySafely
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.commoncode.util.tracking.ConsentScreen
import com.rentefen.obs.commoncode.util.tracking.TrackingCategory
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.extensions.showToast
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.databinding.FragmentSettingsBinding
import com.rentefen.obs.ui.screens.login.LoginActivity
import com.rentefen.obs.ui.screens.splash.SplashActivity
import com.rentefen.obs.util.tracking.ScreenNames
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import tv.obs.ovp.bei.R

class ProfileFragment :
    BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    override val screenId = ScreenNames.profile
    override val screenName = "profile/header"
    /**
     * The toolbar on this screen offers only the large close action.
     */
    override val menuActions = listOf(
        ToolbarOption.CLOSE_BIG
    )

    private val viewModel by viewModel<ProfileViewModel>()
    /**
     * Environment name injected under the qualifier built from Config.ENVIRONMENT; it appears
     * uppercased at the end of the version label.
     */
    private val version : String by inject(named(Config.ENVIRONMENT.value))
    /**
     * Used only for the consent dialog and to decide whether the base tracker is flushed or
     * stopped.
     */
    private val tracker2 : ConsentManager by inject()

    override fun onResume() {
        super.onResume()

        // Runs on each resume, not only on first display, so the view model is asked again for the
        // title after returning from another activity such as LoginActivity; the titleText
        // observer then relabels the button.
        viewModel.updateTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupLinkoutButton()
        observeViewModel()
        setupVersionText()
    }

    private fun onLinkoutClicked(view: View) = openUrl(R.string.profile_linkout_button_url)
    private fun onLogoutClicked(view: View) = viewModel.logout()

    /**
     * The Boolean is not read: every emission of loginRequired, true or false, opens LoginActivity
     * and records a "login" menu event.
     */
    private fun onLoginRequired(loginRequired: Boolean) {
        startActivity(Intent(requireContext(), LoginActivity::class.java))
        trackMenuItem("login")
    }

    private fun showUserName(name:String) = binding.loginLogoutButton.setText(name)

    /**
     * Reports the country list screen through the base navigateTo, then navigates with showFavsTab
     * set to true while uiMode keeps its CHOOSE_FAVORITES default.
     */
    private fun navigateToFavoriteCountries() {
        navigateTo(ScreenNames.countryList.value)
        findNavController()
            .navigate(ProfileFragmentDirections.favoriteCountriesAction(showFavsTab = true))
    }

    private fun navigateToFavoriteSports() {
        navigateTo(ScreenNames.sportList.value)
        findNavController()
            .navigate(ProfileFragmentDirections.favoriteSportsAction(showFavsTab = true))
    }

    /**
     * Resolves a string resource to a URL, reports it to the base tracker as a navigation, then
     * opens it with ACTION_VIEW; the trailing lambda shows a toast saying a browser is needed.
     */
    private fun openUrl( textUrl: Int){
        val urlString = getString(textUrl)
        tracker.trackNavigation( urlString )
        startActivitySafely( Intent(Intent.ACTION_VIEW, Uri.parse(urlString))) {
            showToast("You need to have a browser installed to do that.")
        }
    }

    private fun showLogoutMessage(message: String) {
        showToast(message)
        trackMenuItem("logout")
    }

    /**
     * Any logoutCompleted value restarts the app at SplashActivity and finishes the hosting
     * activity, so it is not left behind on the back stack.
     */
    private fun navigateToSplash(completed: Boolean) {
        startActivity(Intent(requireContext(), SplashActivity::class.java))
        requireActivity().finish()
    }

    /**
     * The value the adapter passes is compared with resource ids; any value matching no case goes
     * to the nav controller as a destination or action id, so it must be an id the navigation
     * graph knows.
     */
    private fun onMenuItemClicked(menuItem: Int) {
        when (menuItem) {
            R.id.action_choose_favorite_countries -> {
                navigateToFavoriteCountries()
                trackMenuItem("countries")
            }
            R.id.action_choose_favorite_sports -> {
                navigateToFavoriteSports()
                trackMenuItem("sports")
            }
            R.id.action_tweaks -> viewModel.mmAndroidTweaks.open()
            R.id.navigation_profile_consent -> {
                // Opens the preference center and shows any error as a toast; the trailing lambda
                // then flushes the base tracker if analytics consent is given, and stops tracking
                // otherwise.
                tracker2.showConsentDialog(
                    consentScreen = ConsentScreen.PREFERENCE_CENTER,
                    activity = requireActivity(),
                    onError = { showToast(it) },
                ) {
                    if (tracker2.isEnabled(TrackingCategory.ANALYTICS)) {
                        tracker.flush()
                    }
                    else {
                        tracker.stopTracking()
                    }
                }
            }
            R.id.navigation_profile_privacy -> {
                openUrl( R.string.privacy_policy_url )
                trackMenuItem("privacy")
            }
            R.id.navigation_profile_terms -> {
                openUrl(R.string.terms_conditions_url)
                trackMenuItem("terms")
            }
            else -> findNavController().navigate(menuItem)
        }
    }

    private fun setupLinkoutButton() {
        val linkoutText: CharSequence = getString(R.string.profile_linkout_button_url)
        // If the URL resource is empty, the button is hidden and the layout constraints are left
        // untouched.
        if (linkoutText.isEmpty()) {
            binding.linkoutButton.hide()
        } else {
            binding.linkoutButton.show()
            binding.linkoutButton.setOnClickListener(::onLinkoutClicked)

            // Constrain the bottom of the menu to the top of the linkout button
            ConstraintSet().run {
                // Cloning copies the layout's current constraints first, so applyTo changes only
                // the menu's bottom link and keeps every other constraint.
                clone(binding.root)
                connect(R.id.menu, ConstraintSet.BOTTOM, R.id.linkoutButton, ConstraintSet.TOP)
                applyTo(binding.root)
            }
        }
    }

    private fun observeViewModel() {
        // The same button handles login and logout: a tap always calls logout, and LoginActivity
        // is opened only from the loginRequired observer.
        binding.loginLogoutButton.setOnClickListener(::onLogoutClicked)

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not added twice when the view is recreated.
        viewModel.loginRequired.observe(viewLifecycleOwner, ::onLoginRequired)
        viewModel.titleText.observe(viewLifecycleOwner, ::showUserName)
        viewModel.logoutMessage.observe(viewLifecycleOwner, ::showLogoutMessage)
        viewModel.logoutCompleted.observe(viewLifecycleOwner, ::navigateToSplash)
    }

    private fun setupRecyclerView() {
        binding.menu.run {
            // setHasFixedSize tells the list that adapter changes do not change the RecyclerView's
            // own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ProfileFragment.context,
                RecyclerView.VERTICAL, false)
            // Items are read from the view model once, when the list is set up; the listener
            // forwards each selected value to onMenuItemClicked.
            adapter = ProfileMenuAdapter(
                viewModel.getItems(),
                object : ProfileMenuAdapter.OnItemSelectedListener {
                    override fun onItemSelected(position: Int) {
                        onMenuItemClicked(position)
                    }
                }
            )
        }
    }

    /**
     * All menu analytics events share the "select" action and the list name; only menu_item_id
     * differs, for example "privacy" or "terms".
     */
    private fun trackMenuItem(item: String) {
        trackEvent(
            "select",
            "widget_profile_menu_list",
            "menu_item_id" to item)
    }

    private fun setupVersionText() {
        // Fills R.string.version_text with the package name, two fixed literals and the
        // environment name, uppercased with the default locale; an injected "prod" becomes "PROD".
        binding.versionText.text = getString(
            R.string.version_text,
            "tv.obs.ovp.bei",
            "207",
            "1.0.5",
            version.uppercase(Locale.getDefault()))
    }
}

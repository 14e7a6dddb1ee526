/*
 * Landing screen of onboarding with three buttons. Two buttons open the sport or country list in
 * CHOOSE_FAVORITES mode through the navigation graph. Before navigating, each reports the target
 * screen name via navigateTo. The third button leaves onboarding: it starts the main activity
 * through the injected ActivityLauncher and finishes the host activity.
 */
package com.rentefen.obs.ui.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.databinding.FragmentOnboardingLandingBinding
import com.rentefen.obs.ui.main.ActivityLauncher
import com.rentefen.obs.ui.screens.countrylist.overview.CountriesOverviewUIMode
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewUIMode
import com.rentefen.obs.util.tracking.ScreenNames
import org.koin.android.ext.android.inject

class OnboardingLandingFragment : BaseFragment<FragmentOnboardingLandingBinding>(FragmentOnboardingLandingBinding::inflate) {

    override val screenId = ScreenNames.onboarding

    private val mainRouter: ActivityLauncher by inject()

    private fun bindClickListeners() {
        with(binding) {
            // Method references keep the handlers private; each receives the clicked View and
            // ignores it.
            selectSportsButton.setOnClickListener(::onSportsClick)
            selectCountriesButton.setOnClickListener(::onCountriesClick)
            continueToAppButton.setOnClickListener(::onSkipClick)
        }
    }

    private fun onSportsClick(view: View) {
        navigateTo(ScreenNames.sportList.value)
        // The false argument is showFavsTab, so the list opens without that tab flag set.
        findNavController().navigate(
            OnboardingNavDirections.actionSports(
                SportsOverviewUIMode.CHOOSE_FAVORITES, false
            )
        )
    }

    private fun onCountriesClick(view: View) {
        navigateTo(ScreenNames.countryList.value)
        findNavController().navigate(
            OnboardingNavDirections.actionCountries(
                CountriesOverviewUIMode.CHOOSE_FAVORITES, false
            )
        )
    }

    private fun onSkipClick(view: View) {
        finishOnboarding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun finishOnboarding() {
        // The main activity is started before the host is finished, so the user goes straight from
        // onboarding to the main screen with no empty gap.
        mainRouter.launchMainActivity(requireActivity())
        requireActivity().finish()
    }
}

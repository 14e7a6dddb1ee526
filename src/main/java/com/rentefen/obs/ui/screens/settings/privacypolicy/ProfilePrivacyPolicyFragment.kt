/*
 * Declares the privacy policy settings screen purely through overrides: it reuses the settings
 * layout binding, a slide window animation, a toolbar with only a close option and its own
 * tracking screen name, adding no behaviour of its own.
 */
package com.rentefen.obs.ui.screens.settings.privacypolicy

import com.rentefen.obs.commonui.navigation.BaseBindingFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.databinding.FragmentSettingsBinding
import com.rentefen.obs.util.tracking.ScreenNames
import tv.obs.ovp.bei.R

class ProfilePrivacyPolicyFragment : BaseBindingFragment<FragmentSettingsBinding>(
    FragmentSettingsBinding::inflate,
) {

    override var screenName: String? = "profile/privacy.title"
    override val windowAnimationRes = R.style.AppTheme_SlideAnimations
    override val toolbarItems = listOf(ToolbarOption.CLOSE)
    override val trackingScreenName = ScreenNames.privacyPolicy
}

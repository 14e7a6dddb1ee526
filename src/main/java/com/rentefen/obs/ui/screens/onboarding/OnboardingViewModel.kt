/*
 * Forwards the onboarding activity's start-up call to the injected install-data helper.
 */
package com.rentefen.obs.ui.screens.onboarding

import androidx.lifecycle.ViewModel
import com.rentefen.obs.data.appinstalldata.AppInstallData

class OnboardingViewModel(private val appInstallDataHelper: AppInstallData) : ViewModel() {

    fun initAppInstallData() {
        appInstallDataHelper.markAppOpened()
    }
}
